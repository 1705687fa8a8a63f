/*
 * Singleton owning at most one WebSocket server at a time. showInputDialog starts the server if
 * needed, then shows a dialog with a ws address built from the first usable IPv4 address and the
 * server's port. Each text message is parsed into SearchData and posted to the main thread, which
 * either sends it to a live search screen or launches one. stopServer shuts the server down and
 * clears the field, so the next dialog starts a new server, usually on a different port.
 */
package com.callevex.tvseries.server;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lib.util.LogUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.activity.MediaSearchActivity;
import com.callevex.tvseries.event.SearchEvent;
import com.callevex.tvseries.util.MainHandler;
import com.callevex.tvseries.view.dialog.OtherInputDialog;
import com.callevex.tvseries.webserver.model.Data;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;

/**
 * 手机输入搜索：电视上开一个 WebSocket 服务，手机扫码连上后发来 {key, source}，这里就按它搜索。
 * The server starts on a free port the first time the input dialog is shown.
 */
public class SearchWebSocketServer {

    private static final String TAG = "SearchWebSocketServer";
    private static SearchWebSocketServer instance;
    /**
     * Null while stopped. startServer and stopServer are synchronized on this instance, so they
     * read and change it one at a time.
     */
    private WebSocketServer server;

    public static synchronized SearchWebSocketServer getInstance() {
        if (instance == null) {
            instance = new SearchWebSocketServer();
        }
        return instance;
    }

    /**
     * Starts the server if it is not running and shows the QR of its address.
     */
    public void showInputDialog(Activity activity) {
        try {
            startServer();
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
            // On any start failure only the message is logged and no dialog is shown.
            return;
        }
        new OtherInputDialog(activity, "ws://" + getDeviceAddress() + ":" + server.getPort()).show();
    }

    private synchronized void startServer() throws Exception {
        if (server != null) {
            return;
        }
        int port;
        // Port 0 makes the system pick a free port. The probe socket is closed by the try block
        // before the WebSocket server binds that port number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new WebSocketServer(new InetSocketAddress(port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                try {
                    Data.SearchData data = new Gson().fromJson(message, Data.SearchData.class);
                    // WebSocket callbacks run on the library's own threads, so the search is
                    // posted to the main thread with no delay before it starts an activity or
                    // posts an event.
                    MainHandler.postOnMain(() -> search(data), 0);
                } catch (Exception e) {
                    // A message that is not valid SearchData JSON is logged and dropped; nothing
                    // here closes the connection.
                    LogUtils.error(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                LogUtils.error(TAG, ex.getMessage());
            }

            @Override
            public void onStart() {
            }
        };
        // Reuse lets a new server bind the port while an earlier socket on it is still closing.
        server.setReuseAddr(true);
        // start returns at once and the server listens on its own thread, so bind errors arrive in
        // onError rather than as an exception here.
        server.start();
    }

    /**
     * A search screen that is alive runs the search itself; otherwise a new one is opened with it.
     */
    private void search(Data.SearchData data) {
        if (MediaSearchActivity.isAlive) {
            EventBus.getDefault().post(new SearchEvent(data));
        } else {
            Intent intent = new Intent(IApplication.getInstance(), MediaSearchActivity.class);
            intent.putExtra("searchData", data);
            // The activity is started from the application context rather than an activity, which
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IApplication.getInstance().startActivity(intent);
        }
    }

    public synchronized void stopServer() {
        if (server == null) {
            return;
        }
        try {
            server.stop();
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
        // The field is cleared even if stop threw, so the next showInputDialog starts a fresh
        // server.
        server = null;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, as the phone on the same
     * network reaches this device.
     */
    private String getDeviceAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
        // When no interface qualifies, the loopback address is shown, which only this device
        // itself can reach.
        return "127.0.0.1";
    }
}
