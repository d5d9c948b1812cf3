#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

target/aar/*.aar (copied there by the dependency plugin's "aars" execution):
  1. each AAR's classes.jar and libs/*.jar are unpacked into target/classes (target/aar/test/*.aar
     into target/test-classes), so they are on the compile and test class paths; the classes of the
     AARs built on the support library get their AndroidX names, as Jetifier would;
  2. each AAR's res/ is copied to target/aar-res/<name>/ and rewritten for Debian's aapt (it rejects
     some resources written for aapt2);
  3. aapt links src/main/res over the libraries' res: R for the app, for each library package and for
     the packages the code names (target/generated-sources/aapt; the styleables get back the
     android:lStar index the libraries read), and the resource APK Robolectric loads
     (target/resources.ap_), named with the manifest in test_config.properties.
Usage: android.py TARGET_DIR
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R the code names although no AAR's manifest declares them.
EXTRA_R = ["com.yalantis.ucrop", "androidx.media", "androidx.constraintlayout.widget"]


# Support-library names in the AARs built before AndroidX (SmartRefreshLayout, uCrop) and their
# AndroidX names, as Jetifier maps them; longest prefix first.
SUPPORT = [
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/design/widget/", "com/google/android/material/appbar/"),
    ("android/support/v4/view/animation/", "androidx/interpolator/view/animation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/widget/", "androidx/core/widget/"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v4/app/", "androidx/fragment/app/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v7/", "androidx/appcompat/"),
    ("android/support/annotation/", "androidx/annotation/"),
]
JETIFY = ("refresh-", "ucrop-")


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool to their AndroidX names."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3}.get(tag, 4)
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            i += 1 if tag in (5, 6) else 0
        i += 1
    return bytes(out + data[pos:])


def unpack_classes(aar, dest):
    fix = os.path.basename(aar).startswith(JETIFY)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(z.open(name)) as inner:
                    for entry in inner.namelist():
                        if entry.endswith(".class"):
                            data = inner.read(entry)
                            path = os.path.join(dest, entry)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            with open(path, "wb") as f:
                                f.write(jetify(data) if fix else data)


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        text = z.read("AndroidManifest.xml").decode("utf-8", "replace")
    return re.search(r'package\s*=\s*"([^"]+)"', text).group(1)


def too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) >= 30


def inline_macros(text, macros):
    return re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)


def rewrite_values(text):
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*\bname="(android:[^"]+)"', line)
            if a:
                if a.group(1) in seen or a.group(1) == "android:lStar":
                    continue
                seen.add(a.group(1))
                line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return re.sub(r'<item\s+name="android:lStar"[^>]*>.*?</item>', "", text, flags=re.S)


def unpack_res(aar, dest):
    count = 0
    with zipfile.ZipFile(aar) as z:
        macros = {}
        for name in z.namelist():
            if name.startswith("res/values") and name.endswith(".xml"):
                text = z.read(name).decode("utf-8")
                for key, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                    macros[key] = value.strip()
        for name in z.namelist():
            parts = name.split("/")
            if len(parts) != 3 or parts[0] != "res" or not parts[2] or too_new(parts[1]):
                continue
            data = z.read(name)
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                text = inline_macros(re.sub(r'\s+android:lStar="[^"]*"', "", text), macros)
                if parts[1].startswith("values"):
                    text = rewrite_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            path = os.path.join(dest, parts[1], parts[2])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
            count += 1
    return count


def add_lstar(gen):
    """android:lStar is dropped from the styleables (API 29's framework has no such attr), but the
    libraries read X_android_lStar: it gets the index of the app's own lStar attr."""
    for folder, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(folder, name)
            with open(path) as f:
                text = f.read()
            text = re.sub(r"(public static final int (\w+)_lStar = (\d+);)",
                          r"\1\n        public static final int \2_android_lStar = \3;", text)
            with open(path, "w") as f:
                f.write(text)


def main(target):
    base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    aar_dir = os.path.join(target, "aar")
    res_root = os.path.join(target, "aar-res")
    stamp = os.path.join(target, "aar-res", ".done")
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar"))
    test_dir = os.path.join(aar_dir, "test")
    test_aars = sorted(f for f in os.listdir(test_dir) if f.endswith(".aar")) if os.path.isdir(test_dir) else []
    res_dirs, packages = [], []
    fresh = not os.path.exists(stamp)
    if fresh:
        shutil.rmtree(res_root, ignore_errors=True)
    for f in aars:
        aar = os.path.join(aar_dir, f)
        dest = os.path.join(res_root, f[:-4])
        if fresh:
            unpack_classes(aar, os.path.join(target, "classes"))
            if not unpack_res(aar, dest):
                continue
        if os.path.isdir(dest):
            res_dirs.append(dest)
        packages.append(manifest_package(aar))
    if fresh:
        for f in test_aars:
            unpack_classes(os.path.join(test_dir, f), os.path.join(target, "test-classes"))
    app_res = os.path.join(base, "src", "main", "res")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    gen = os.path.join(target, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    extra = sorted(set(packages + EXTRA_R) - {"com.fenvolin.tools"})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(extra), "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    add_lstar(gen)
    if fresh:
        open(stamp, "w").close()
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.fenvolin.tools\n"
                % (manifest, apk))
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
