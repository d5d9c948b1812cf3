/*
 * Offers two ways to run work: a background ThreadPoolExecutor and a main-thread Handler. The
 * Handler runs any XRichText.RichTextTask it receives as a message object. The pool is sized from
 * the CPU count, and its threads are named with a decoded prefix plus a running counter.
 */
package com.fenvolin.tools.widget.xrichtext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {
    public static final ThreadPoolExecutor EXECUTOR;
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages whose obj is missing or is not a RichTextTask are ignored, so other
            // messages can share this handler.
            if (msg != null
                    && msg.obj != null
                    && msg.obj instanceof XRichText.RichTextTask) {
                ((XRichText.RichTextTask) msg.obj).run();
            }
        }
    };

    static {
        // For example, 4 cores give a core size of 5 and a maximum of 9 threads.
        int cores = Runtime.getRuntime().availableProcessors();
        // Because the LinkedBlockingQueue is unbounded, new work is queued once the core threads
        // are busy. The pool therefore grows beyond its core size only if the queue refuses a
        // task. Idle threads above the core size stop after 10 seconds.
        EXECUTOR = new ThreadPoolExecutor(
            cores + 1,
            cores * 2 + 1,
            10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new ThreadFactory() {
                // The counter starts at 1 and is shared by every thread this factory makes, so the
                // suffixes run 1, 2, 3 and so on.
                private final AtomicInteger threadCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable task) {
                    String threadName = "";
                    try {
                        // Decodes the thread name prefix from a hex string with a rolling XOR.
                        char[] partition = "271b363d392f1e0d2a2070".toCharArray();
                        // The prefix is decoded with the same hex-pair and rolling-XOR scheme as
                        // unscramble, using seed 0x6b and constant 56.
                        byte[] encryptedPartition = new byte[partition.length / 2];
                        String hexKey = "0123456789abcdef";
                        for (int index = 0; index < encryptedPartition.length; index++) {
                            encryptedPartition[index] = (byte) ((hexKey.indexOf(partition[index * 2]) << 4) | hexKey.indexOf(partition[index * 2 + 1]));
                        }

                        byte constant = 56;
                        byte previous = 0x6b;
                        previous ^= encryptedPartition[0];
                        encryptedPartition[0] = previous;
                        for (int index = 1; index < encryptedPartition.length; index++) {
                            previous ^= encryptedPartition[index] ^ constant;
                            encryptedPartition[index] = previous;
                        }
                        threadName = new String(encryptedPartition, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If decoding fails, the prefix is empty and the thread name is just the
                    // counter value.
                    return new Thread(task, threadName + threadCount.getAndIncrement());
                }
            });
    }
}
