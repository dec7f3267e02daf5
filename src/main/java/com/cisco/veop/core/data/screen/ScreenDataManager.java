package com.cisco.veop.core.data.screen;

import android.os.Build;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.util.TaskRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Asks the server for the data of a screen: sends a link's request and reads the reply into
 * {@link ScreenData}.
 */
public class ScreenDataManager {
    private static ScreenDataManager instance;

    public static synchronized ScreenDataManager getInstance() {
        if (instance == null) {
            instance = new ScreenDataManager();
        }
        return instance;
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /**
     * Sends the link's request on a worker thread; the listener is called on that thread.
     */
    public void requestScreenData(final ActionRequest action, final ScreenType2 screenType, final ScreenDataListener listener) {
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                final ScreenData data;
                try {
                    data = loadScreenData(action, screenType);
                } catch (Exception e) {
                    listener.onScreenDataException(e);
                    return;
                }
                listener.onScreenDataAvailable(data);
            }
        });
    }

    /**
     * Sends the link's request and waits for its data.
     *
     * @throws ResponseCache.HttpException when the server answers with an error status
     * @throws ActionContext.ActionException when the server answers with an error status and an
     *         error screen, which is the exception's payload
     */
    public ScreenData loadScreenData(ActionRequest action, final ScreenType2 screenType) throws Exception {
        final ResponseCache.Request request = ResponseCache.Request.create(action.getUrl(), action.getHeaders());
        if (!action.getMethod().isEmpty()) {
            request.method = ResponseCache.Request.RequestMethod.valueOf(action.getMethod().toUpperCase());
        }
        if (!action.getBody().isEmpty()) {
            request.body = action.getBody().getBytes(StandardCharsets.UTF_8);
        }
        final ScreenData[] result = {null};
        final Exception[] error = {null};
        ResponseCache.getInstance().execute(request, ResponseCache.ConnectionType.SDK, new ResponseCache.ResponseListener() {
            @Override
            public void onConnectionComplete(ResponseCache.Request request, InputStream input) {
                try {
                    result[0] = ParserHandler.parse(input, screenType);
                } catch (IOException e) {
                    error[0] = e;
                }
            }

            @Override
            public void onConnectionFailed(ResponseCache.Request request, IOException exception) {
                error[0] = toScreenError(exception);
            }

            @Override
            public void onConnectionCanceled(ResponseCache.Request request) {
                error[0] = new IOException("canceled: " + request.url);
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        return result[0];
    }

    /**
     * An error reply that holds a screen becomes an ActionException carrying that screen.
     */
    private static Exception toScreenError(IOException exception) {
        if (exception instanceof ResponseCache.HttpException && ((ResponseCache.HttpException) exception).body != null) {
            final byte[] body = ((ResponseCache.HttpException) exception).body.getBytes(StandardCharsets.UTF_8);
            try {
                final ScreenData screen = ParserHandler.parse(new ByteArrayInputStream(body), ScreenType2.UNKNOWN);
                if (!screen.getScreenName().isEmpty()) {
                    return new ActionContext.ActionException(exception.getMessage(), screen);
                }
            } catch (IOException notAScreen) {
                // the body is no screen: the HTTP error is the error
            }
        }
        return exception;
    }
}
