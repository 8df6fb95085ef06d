/*
 * Keeps at most one dispatch thread per key, where the key is built from uuid, ip and port and
 * stored in a static synchronized map. The first request for a key creates the thread through the
 * factory, stores it and starts it on a shared cached thread pool; later requests return the
 * stored thread. Removing a key takes its thread out of the map and calls destroyCommandReader on
 * it, and clear does this for every stored key.
 */
package com.galsaza.utils.mcu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 一个管理 命令发送thread 的对象，目前支持串口化className:串口 */
public class MCUDispatchThreadPool {

    private static Map<String, MCUDispatchThread> commandReaders =
            Collections.synchronizedMap(new HashMap<String, MCUDispatchThread>(3));

    private static ExecutorService executorServices = Executors.newCachedThreadPool();

    /**
     * Returns null and stores nothing when no key can be built or the factory returns null.
     */
    public static synchronized MCUDispatchThread getCommandReaderThread(Class<? extends MCUDispatchThread> dispatchThreadClazz, String uuid, String ip, int port) {
        String readerKey = generateReaderKey(uuid, ip, port);

        if (readerKey == null) return null;

        if (commandReaders.containsKey(readerKey)) {
            return commandReaders.get(readerKey);
        }

        //创建一个新的CommandReaderThread
        MCUDispatchThread reader = MCUDispatchThreadFactory.getFactory().newThread(dispatchThreadClazz, uuid, ip, port);
        if (reader != null) {
            commandReaders.put(readerKey, reader);
            executorServices.execute(reader);
        }

        return reader;
    }

    public static void removeCommandReader(String uuid, String ip, int port) {
        String key = generateReaderKey(uuid, ip, port);
        removeCommandReader(key);
    }

    private static synchronized void removeCommandReader(String readerKey) {
        if (readerKey != null) {
            MCUDispatchThread reader = commandReaders.remove(readerKey);
            if (reader == null) {
                return;
            }

            reader.destroyCommandReader();
        }
    }

    private static String generateReaderKey(String uuid, String ip, int port) {
        if (uuid != null && ip != null && (port > 0 && port < 200000)) {
            // For example, hash codes 10 and 20 with port 80 give the key "110"; the int sum may
            // wrap on overflow.
            return String.valueOf(uuid.hashCode() + ip.hashCode() + port);
        }
        return null;
    }

    public static synchronized void clear() {
        // The keys are copied first because each removal changes the map being walked.
        String keys[] = commandReaders.keySet().toArray(new String[0]);

        for (String key : keys) {
            removeCommandReader(key);
        }
    }

    public static ExecutorService getExecutorService() {
        return executorServices;
    }
}
