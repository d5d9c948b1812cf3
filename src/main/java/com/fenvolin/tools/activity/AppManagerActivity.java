/*
 * Lists the device's installed apps in a two-column staggered grid and offers per-app actions:
 * open, show details, export the APK to shared storage, share a copy of the APK, or copy the
 * package name. initActivity shows a loading dialog and loads the user and system lists on a
 * worker thread, then refreshUserAppList swaps in the user-app adapter on the UI thread. The menu
 * toggles between user and system lists, re-sorts them by two alternating comparator pairs, and
 * filters by name as the search text changes. Each current list has a matching "Old" field that
 * holds the full list, so clearing a search or switching views can restore it. Every item click,
 * whichever handler is wired, ends in checked, which opens the action dialog.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.adapter.AppManagerAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAppManagerBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import model.AppInfo;
import appinfo.AppListLoader;

public class AppManagerActivity extends
		BaseActivity<ActivityAppManagerBinding> {
	private SearchView mSearchView;
	private AppManagerAdapter apkAdapter;
	/**
	 * Current system list shown in the grid; after a search it holds the filtered subset, while
	 * systemAppInfosOld keeps the full list.
	 */
	private ArrayList<AppInfo> systemAppInfos;
	/**
	 * Set by loadAppInfos to the same list object as systemAppInfos, so sorting one also reorders
	 * the other until a search replaces the current field with a new list.
	 */
	private ArrayList<AppInfo> systemAppInfosOld;
	private ArrayList<AppInfo> userAppInfos;
	private ArrayList<AppInfo> userAppInfosOld;
	private MenuItem firstMenuItem;
	private MenuItem searchItem;
	/**
	 * Tap counters whose parity picks the comparator pair. They start at 1, so the first tap takes
	 * the odd branch. For example, the name counter goes 1 → alternate comparators, 2 → plain
	 * comparators, 3 → alternate again.
	 */
	private int sortByName = 1;
	private int sortByAPKSize = 1;


	/**
	 * Builds a single-choice dialog of six actions titled with the app name; the chosen index is
	 * read only when the positive button is pressed, in onOptionChosen.
	 */
	public void checked(@NonNull final AppInfo appInfo, final int position) {
		String[] items = {
				stringDecrypt("",26)
				, stringDecrypt("",26),stringDecrypt("",26),stringDecrypt("",26),stringDecrypt("",26),stringDecrypt("",26)
		};
        AlertDialog createDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("",26),
                        (di, i) -> {
                            onOptionChosen(appInfo, di, i);
                        })
                .setNegativeButton(stringDecrypt("",26), null)
                .setSingleChoiceItems(items, 3, null)
                .create();
        createDialog.setTitle(appInfo.appName);
        createDialog.show();
	}
	
	
	public void onOptionChosen(AppInfo appInfo, DialogInterface di,
			int i) {
		// The listener's own index argument is not used; the action comes from the list view's
		// checked position, so the dialog must still be an AlertDialog with a single-choice list.
		int checkedItemPosition = ((AlertDialog) di).getListView()
				.getCheckedItemPosition();
		switch (checkedItemPosition) {
		// -1 means no entry is checked, and nothing happens.
		case -1:
			break;
		case 0:
			// getLaunchIntentForPackage returns null for packages without a launcher entry; the
			// null check shows a toast instead of passing null to startActivity.
			if(getPackageManager().getLaunchIntentForPackage(appInfo.packageName) != null) {
				startActivity(getPackageManager()
 						.getLaunchIntentForPackage(appInfo.packageName));
 } else {
 	Toast.makeText(context, stringDecrypt("",26), Toast.LENGTH_SHORT).show();
 }
			break;
		case 1:
 Uri detailsUri = Uri
					.parse(stringDecrypt("",26)
							+ appInfo.packageName);
			startActivity(new Intent(stringDecrypt("",26),
					detailsUri));
			break;
		case 2:
String packageName = appInfo.packageName;
			Intent localIntent = new Intent();
			localIntent.setAction(stringDecrypt("",26));
			localIntent.setData(Uri.fromParts(stringDecrypt("",26), packageName,
					null));
			startActivity(localIntent);
			break;
		case 3:
			// The copy runs on a worker thread so a large APK does not block the UI; exportApk
			// dismisses this loading dialog when it finishes, whether or not the copy succeeded.
			CommonUtils.showLoadingDialog(context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					exportApk(appInfo);
				}
			}).start();
			break;
case 4:
 				new Thread(new Runnable() {
					@Override
					public void run() {
					try {
						// Copies the installed APK from its sourceDir into the app's external
						// cache directory so it can be handed to another app; this branch shows no
						// loading dialog.
						File sourceFile = new File(
								appInfo.applicationInfo.sourceDir);
						BufferedInputStream input = new BufferedInputStream(
								new FileInputStream(sourceFile));
 BufferedOutputStream output = new BufferedOutputStream(
 								new FileOutputStream(
 										new File(getExternalCacheDir(),
 												appInfo.appName + decodeString("") + appInfo.versionName
 												+ decodeString(""))));
						// Copies in 1024-byte chunks; read returns -1 at end of stream, and the
						// length <= 0 test stops the loop there.
						byte[] buffer = new byte[1024];
 						while (true) {
							int length = input.read(buffer);
 							if (length <= 0)
	break;
 							output.write(buffer, 0, length);
 }
 						output.close();
 						input.close();
 						Uri shareUri; // sdk 24 及以上的手机需要使用FileProvider获取存储的文件
						// The file name here must be built exactly as in the copy step above, or
						// the URI points at a file that was never written. From SDK 24, a content
						// URI is taken from the FileProvider whose authority is the package name
						// plus a suffix; older versions pass a plain file URI.
						if (Build.VERSION.SDK_INT >= 24) {
							shareUri = FileProvider
									.getUriForFile(context,
											context.getPackageName()
													+ decodeString(""),
											new File(getExternalCacheDir(),
													appInfo.appName + decodeString("") + appInfo.versionName
															+ decodeString("")));
						} else {
							shareUri = Uri.fromFile(new File(getExternalCacheDir(),
									appInfo.appName + decodeString("") + appInfo.versionName
											+ decodeString("")));
						}
 						Intent shareIntent = new Intent(
 								decodeString(""));
						shareIntent.putExtra(decodeString(""),
								shareUri);
						shareIntent.setType(decodeString(""));
						// NEW_TASK is set with setFlags, which replaces any earlier flags, so the
						// read grant must be added afterwards with addFlags; the grant lets the
						// receiving app open the content URI.
						shareIntent.setFlags(
Intent.FLAG_ACTIVITY_NEW_TASK);
						shareIntent
								.addFlags(
Intent.FLAG_GRANT_READ_URI_PERMISSION);
 						startActivity(Intent.createChooser(shareIntent,
								decodeString("")));
						return;
 					} catch (IOException e) {
						e.printStackTrace();
 }
					}
				}).start();
				break;
case 5:
 				String copiedPackageName = appInfo.packageName;
				// Puts the package name on the clipboard as plain text and confirms with a toast.
				ClipboardManager clipboardManager = (ClipboardManager) context
						.getSystemService(stringDecrypt("",26));
				clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("",26),
						copiedPackageName));
				Toast.makeText(context, stringDecrypt("",26), Toast.LENGTH_SHORT)
						.show();
				break;
		}
	}
	
	/**
	 * Static decoder for the encoded UI strings. Each pair of input characters becomes one byte:
	 * the first character's position in the lookup string gives the high nibble, the second's the
	 * low nibble. An odd trailing character is ignored because of the integer division.
	 */
	public static String stringDecrypt(String inputData, int password) {
        try {
            int inputLength = inputData.length() / 2;

            // 将输入字符串转换为字节数组
            char[] inputBytes = inputData.toCharArray();
            byte[] outputBytes = new byte[inputLength];

            // 将每两个字符解码为一个字节
            for (int i = 0; i < inputLength; i++) {
                int highNibble = "".indexOf(inputBytes[i * 2]);
                int lowNibble = "".indexOf(inputBytes[i * 2 + 1]);
                outputBytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }

            // 进行解码操作
            byte key = (byte) (password ^ 0x1f);
            // The first byte has its own fixed mask. Each later byte is XORed with the key and
            // with the already decoded previous byte, so the bytes must be processed strictly in
            // order.
            outputBytes[0] = (byte) (outputBytes[0] ^ 0x17);

            for (int i = 1; i < inputLength; i++) {
                outputBytes[i] = (byte) (key ^ outputBytes[i] ^ outputBytes[i - 1]);
            }

            // 将解码后的字节数组转换为字符串并返回
            return new String(outputBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Instance counterpart of stringDecrypt with the same nibble-pair unpacking, but with fixed
     * constants: 0x28 masks the first byte and 0x54 is mixed into every later byte along with the
     * previous decoded byte.
     */
    private String decodeString(String input_string) {
        try {
            int length = (input_string.length()) / 2;
            char[] characters = input_string.toCharArray();
            String seed = "";
            byte[] bytes = new byte[length];

            for (int n = 0; n < length; n++) {
                bytes[n] = (byte) (seed.indexOf(characters[2 * n]) << 4 | seed.indexOf(characters[2 * n + 1]));
            }

            // 定义密钥和初始向量
            int key = 0x28; // XOR 密钥
            int iv = 0x54;

            // 使用 XOR 解密字节数组
            bytes[0] = (byte) (bytes[0] ^ key); //解码第一个字节

            // 解码从 bytes[1] 开始的所有字节
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ iv ^ bytes[i - 1]);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

	/**
	 * Runs on the worker thread started in onOptionChosen. It builds a target directory under the
	 * external storage root, creates it with any missing parents, and streams the APK into it.
	 */
	private void exportApk(AppInfo appInfo) {
		try {
			String dir = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ stringDecrypt("",26)
					+ getString(2131886135)
					+ stringDecrypt("",26);
			if (!new File(dir).exists()) {
				new File(dir).mkdirs();
			}
			System.currentTimeMillis();
			File sourceFile = new File(appInfo.applicationInfo.sourceDir);
			BufferedInputStream input = new BufferedInputStream(
					new FileInputStream(sourceFile));
			BufferedOutputStream output = new BufferedOutputStream(
					new FileOutputStream(dir
							+
							appInfo.appName + stringDecrypt("",26)
							+ appInfo.versionName
							+ stringDecrypt("",26)));
			byte[] buffer = new byte[1024];
			while (true) {
				int length = input.read(buffer);
				if (length <= 0) break;
				output.write(buffer, 0, length);
			}
			output.close();
			input.close();
			System.currentTimeMillis();
			sourceFile.length();
			// Snackbars must be shown on the main thread, so the success message is posted with
			// runOnUiThread.
			runOnUiThread(() -> showSavedSnackbar(dir, appInfo));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Placed outside the try so the loading dialog closes after both success and IOException.
		CommonUtils.loadingDialog.dismiss();
	}
	
	/**
	 * Builds the message from encoded fragments, the app name and version, and the part of the
	 * directory that CommonUtils.substringBetween extracts using the storage root as its start
	 * marker.
	 */
	private void showSavedSnackbar(String directory, AppInfo appInfo) {
        Snackbar snackbar = Snackbar.make(
                binding.getRoot(),
                stringDecrypt("", 26)
                        + CommonUtils.substringBetween(directory,
                        Environment.getExternalStorageDirectory().getAbsolutePath(), "")
                        + appInfo.appName
                        + stringDecrypt("", 26)
                        + appInfo.versionName
                        + stringDecrypt("", 26),
                Snackbar.LENGTH_LONG);
        // The action listener does nothing itself; tapping the action still dismisses the
        // snackbar, as Snackbar does for any action.
        snackbar.setAction(stringDecrypt("", 26), AppManagerActivity::ignoreClick);
        snackbar.show();
    }

	
	public static void ignoreClick(View v) {}

	private void onBackClicked(View view) {
		this.onBackPressed();
	}
	
	public void onAppItemLongPress(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}
	
	
	/**
	 * Called on the UI thread once loadAppInfos finishes. It closes the loading dialog shown by
	 * initActivity, animates the swap, and shows the user list.
	 */
	private void refreshUserAppList() {
		CommonUtils.loadingDialog.dismiss();
		TransitionManager.beginDelayedTransition(
 				binding.rv,
				new AutoTransition()
		);
		apkAdapter = new AppManagerAdapter(userAppInfos);
		apkAdapter.setOnItemClickListener((view, position, item) -> onAppItemLongPress(view, (AppInfo) item, position));
		binding.rv.setAdapter(apkAdapter);
	}

	/**
	 * Orders two apps by name using a collator for Locale.CHINA; a new collator is fetched for
	 * every comparison.
	 */
	private static int compareByName(AppInfo info1, AppInfo info2) {
		Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
		return cmp.compare(info1.appName, info2.appName);
	}

	/**
	 * Its result comes from the same Locale.CHINA collation of app names as compareByName.
	 */
	private static int compareBySize(AppInfo info1, AppInfo info2) {
		Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
		return cmp.compare(info1.appName, info2.appName);
	}

	/**
	 * Runs off the UI thread. The argument 1 fills the user list and 2 the system list, as
	 * assigned here. Each "Old" field is the same list object, so these sorts also order what
	 * search and menu toggles later restore.
	 */
	private void loadAppInfos() {
		userAppInfos = AppListLoader.loadApps(1, context);
		systemAppInfos = AppListLoader.loadApps(2, context);
		userAppInfosOld = userAppInfos;
		systemAppInfosOld = systemAppInfos;
		Collections.sort(userAppInfosOld, AppManagerActivity::compareByName);
		Collections.sort(systemAppInfos, AppManagerActivity::compareBySize);
		runOnUiThread(this::refreshUserAppList);
	}
	
	public void onSortedUserItemClick(View view, AppInfo appInfo,int position) {
		checked(appInfo,position);
	}
	
	
	private void onSearchUserItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo,position);
	}
	
	
	/**
	 * Both system handlers, like the user handlers, just call checked, so which one a listener
	 * uses changes nothing visible.
	 */
	public void onSystemItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}
	
	public void onSearchSystemItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}


	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Status and navigation bar icons go dark unless uiMode equals 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",26));
		binding.ctl.setSubtitle(stringDecrypt("",26));
		binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

		CommonUtils.setOutlineRadius(binding.rv, 10);
        // Keeps up to 9999 off-screen item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        Runnable runnable = this::loadAppInfos;
		CommonUtils.showLoadingDialog(context);
		// Loading starts only after the loading dialog is shown, because refreshUserAppList
		// dismisses CommonUtils.loadingDialog when loading ends.
		new Thread(runnable).start();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_app_manager, menu);
		firstMenuItem = menu.findItem(R.id.app);
		searchItem = menu.findItem(R.id.sousuo);
		mSearchView = (SearchView) searchItem.getActionView();
		mSearchView.setQueryHint(stringDecrypt("",26));
		mSearchView.setIconified(true);
		mSearchView.setMaxWidth(CommonUtils.dpToPx(context, 180.0F));
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return true;
			}
			
			@Override
            public boolean onQueryTextChange(String newText) {
                try {
					// Whether the grid is showing user or system apps is inferred from the first
					// menu item's current title, which onOptionsItemSelected flips on each toggle.
					if (String.valueOf(firstMenuItem.getTitle()).equals(decodeTitle())) {
						if (!TextUtils.isEmpty(newText)) {
							// Filtering always starts from the full "Old" list, so typing or
							// deleting characters never narrows an already filtered result. For
							// example, with apps Maps and Gmail, the query "MA" is lowercased and
							// matches both, since "gmail" contains "ma".
							userAppInfos = userAppInfosOld;
							ArrayList<AppInfo> appInfos = new ArrayList<>();
							System.currentTimeMillis();
							for (int i = 0; i < userAppInfos.size(); i++) {
								AppInfo info = userAppInfos.get(i);
								String text = newText.toLowerCase();
								if (info.appName.toLowerCase().contains(text)) {
									appInfos.add(info);
								}
							}
							System.currentTimeMillis();
							userAppInfos = appInfos;
							apkAdapter = new AppManagerAdapter(userAppInfos);
							apkAdapter.setOnItemClickListener((view, position, item) -> onSearchUserItemClick(view, (AppInfo) item, position));
							TransitionManager.beginDelayedTransition(
									binding.rv,
									new AutoTransition()
							);
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(
									2,
									StaggeredGridLayoutManager.VERTICAL
							));
							binding.rv.setAdapter(apkAdapter);
						} else {
							// An empty query restores the full list with a fresh adapter.
							userAppInfos = userAppInfosOld;
							apkAdapter = new AppManagerAdapter(userAppInfos);
							apkAdapter.setOnItemClickListener((view, position, item) -> onSearchUserItemClick(view, (AppInfo) item, position));
							TransitionManager.beginDelayedTransition(binding.rv,
									new AutoTransition()
							);
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(
									2,
									StaggeredGridLayoutManager.VERTICAL
							));
							binding.rv.setAdapter(apkAdapter);
						}
					} else {
						if (!TextUtils.isEmpty(newText)) {
							systemAppInfos = systemAppInfosOld;
							ArrayList<AppInfo> appInfos = new ArrayList<>();
							for (int i = 0; i < systemAppInfos.size(); i++) {
								AppInfo info = systemAppInfos.get(i);
								String text = newText.toLowerCase();
								if (info.appName.toLowerCase().contains(text)) {
									appInfos.add(info);
								}
							}
							systemAppInfos = appInfos;
							apkAdapter = new AppManagerAdapter(systemAppInfos);
							apkAdapter.setOnItemClickListener((view, position, item) -> onSearchSystemItemClick(view, (AppInfo) item, position));
							TransitionManager.beginDelayedTransition(binding.rv,
									new AutoTransition()
							);
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(
									2,
									StaggeredGridLayoutManager.VERTICAL
							));
							binding.rv.setAdapter(apkAdapter);
						} else {
							systemAppInfos = systemAppInfosOld;
							apkAdapter = new AppManagerAdapter(systemAppInfos);
							apkAdapter.setOnItemClickListener((view, position, item) -> onSearchSystemItemClick(view, (AppInfo) item, position));
							TransitionManager.beginDelayedTransition(binding.rv,
									new AutoTransition()
							);
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(
									2,
									StaggeredGridLayoutManager.VERTICAL
							));
							binding.rv.setAdapter(apkAdapter);
						}
					}
				} catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

			// Decodes the fixed title used to tell user mode from system mode: 36 characters
			// become 18 bytes by nibble pairs, the first byte is masked with 0x6d, and each later
			// byte with 0x11 and the previous decoded byte.
			private static String decodeTitle() {
                try {
					int length = 18;
					char[] characters = "".toCharArray();
					String seed = "";
					byte[] bytes = new byte[length];

					for (int n = 0; n < length; n++) {
						bytes[n] = (byte) (seed.indexOf(characters[2 * n]) << 4 | seed.indexOf(characters[2 * n + 1]));
					}
					// 定义密钥和初始向量
					int key = 0x6d; // XOR 密钥
					int iv = 0x11;

					// 使用 XOR 解密字节数组
					bytes[0] = (byte) (bytes[0] ^ key);

					for (int i = 1; i < length; i++) {
						bytes[i] = (byte) (bytes[i] ^ iv ^ bytes[i - 1]);
					}

					return new String(bytes, "");
				} catch (Exception e) {
                    e.printStackTrace();
                }
				return "";
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		final int itemId = item.getItemId();
        // The title flip is the only record of which list is showing; both the search listener and
        // the sort branches compare against it.
        if (itemId == R.id.app) {
			String string = String.valueOf(item.getTitle());
            if (string.equals(stringDecrypt("",26))) {
                systemAppInfos = systemAppInfosOld;
                apkAdapter = new AppManagerAdapter(systemAppInfos);
                apkAdapter.setOnItemClickListener((view, position, info) -> onSystemItemClick(view, (AppInfo) info, position));
                TransitionManager.beginDelayedTransition(binding.rv,
                        new AutoTransition()
                );
                binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                binding.rv.setAdapter(apkAdapter);
                item.setTitle(stringDecrypt("",26));
            } else {
				userAppInfos = userAppInfosOld;
				apkAdapter = new AppManagerAdapter(userAppInfos);
				apkAdapter.setOnItemClickListener((view, position, info) -> onSortedUserItemClick(view, (AppInfo) info, position));
				TransitionManager.beginDelayedTransition(binding.rv,
						new AutoTransition()
				);
				binding.rv.setLayoutManager(new StaggeredGridLayoutManager(
						2,
						StaggeredGridLayoutManager.VERTICAL
				));
                binding.rv.setAdapter(apkAdapter);
                item.setTitle(stringDecrypt("",26));
            }
        }
        // Sorts both the user and system lists in whatever form they are now, which may be
        // filtered. It then builds the adapter from the matching "Old" list. If the title matches
        // neither string, the previous adapter is kept and only gets a new listener.
        if (itemId == R.id.name) {
            int i = sortByName;
            if (i % 2 == 0) {
                Collections.sort(userAppInfos, new appinfo.UserNameComparator());
                Collections.sort(systemAppInfos, new appinfo.SystemNameComparator());
            } else {
                Collections.sort(userAppInfos, new appinfo.UserNameAlternateComparator());
                Collections.sort(systemAppInfos, new appinfo.SystemNameAlternateComparator());
            }
            sortByName += 1;
            if (firstMenuItem.getTitle().toString().equals(stringDecrypt("",26))) {
                userAppInfos = userAppInfosOld;
                apkAdapter = new AppManagerAdapter(userAppInfos);
            } else if (firstMenuItem.getTitle().toString().equals(stringDecrypt("",26))) {
                systemAppInfos = systemAppInfosOld;
                apkAdapter = new AppManagerAdapter(systemAppInfos);
            }
            apkAdapter.setOnItemClickListener((view, position, info) -> onSortedUserItemClick(view, (AppInfo) info, position));
            TransitionManager.beginDelayedTransition(binding.rv,
                    new AutoTransition()
            );
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.rv.setAdapter(apkAdapter);
        }
        // Same parity toggle as the name sort but with a separate counter, so name and size taps
        // alternate independently. Unlike the name branch, the adapter uses the current lists
        // directly, so a filtered search result stays filtered.
        if (itemId == R.id.size) {
            int i = sortByAPKSize;
            if (i % 2 == 0) {
                Collections.sort(userAppInfos, new appinfo.RefreshListener());
                Collections.sort(systemAppInfos,
                        new com.fenvolin.tools.activity.DialogButtonListener()
                );
            } else {
                Collections.sort(userAppInfos, new appinfo.LoadMoreListener());
                Collections.sort(systemAppInfos,
                        new appinfo.SystemSizeAlternateComparator()
                );
            }
            sortByAPKSize += 1;
            if (firstMenuItem.getTitle().toString().equals(stringDecrypt("",26))) {
                apkAdapter = new AppManagerAdapter(userAppInfos);
            } else if (firstMenuItem.getTitle().toString().equals(stringDecrypt("",26))) {
                apkAdapter = new AppManagerAdapter(systemAppInfos);
            }
            apkAdapter.setOnItemClickListener((view, position, info) -> onSystemItemClick(view, (AppInfo) info, position));
            TransitionManager.beginDelayedTransition(binding.rv,
                    new AutoTransition()
            );
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.rv.setAdapter(apkAdapter);
        }
		// Ends by delegating to the superclass, so menu items not handled above keep their default
		// behaviour.
		return super.onOptionsItemSelected(item);
	}
}
