/*
 * Feeds ExoPlayer with bytes read from a tuner obtained from the bound VqeTunerManager service.
 * The constructor starts the service if needed and begins binding. open records the URI, and once
 * onServiceConnected has set mVqeMgr, doOpen runs initVqe: it writes a config file from an asset
 * template, initialises the manager, acquires a tuner and binds it to the channel. read forwards
 * to that tuner, tuneTo rebinds it, and close tears it down and stops and unbinds the service.
 * Bind state, mOpened, mVqeMgr and mVt are shared between player calls and service callbacks.
 */
package com.galvezo.player.vqetunerclient;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.IBinder;

import com.cisco.veop.util.Log2;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedHashMap;

public class VqeFccUdpDataSource implements DecoderStats, FastFillCallback, VqeDataSource {

    private final static String TAG = "VqeFccUdpDataSource";
    private Context mContext = null;
    private VqeTunerManager mVqeMgr;
    /**
     * URI string saved by open while the service is still binding. onServiceConnected opens it,
     * close clears it, and a second deferred open overwrites it.
     */
    private String deferredOpenDataSpec;

    /**
     * Template read from the assets under Files/ and written into mConfigDir, under the same name,
     * on every initVqe.
     */
    private final String             mVqeConfigFile = "vqec-config-cdi.conf";
    /**
     * Asset under Files/ whose lines map a local-address prefix to a VQE server.
     */
    private final String             mVqeServersList = "vqe_servers.txt";
    private String             mConfigDir;
    /**
     * Static, so doOpen and close serialise across every instance of this class, not only within
     * one.
     */
    private static final Object LOCK = new Object();
    /**
     * Set by doOpen and cleared by close. While it is true, open and doOpen do nothing.
     */
    private boolean mOpened = false;

    /**
     * One of the BINDSTATE values below: NONE until bindVqeService sets BINDING, BOUND once
     * onServiceConnected runs, and NONE again after close or disconnection.
     */
    private int mBoundState = 0;
    private static final int BINDSTATE_NONE = 0;
    private static final int BINDSTATE_BINDING = 1;
    private static final int BINDSTATE_BOUND = 2;

    /**
     * URI of the channel bound to the tuner, set by doOpen and tuneTo.
     */
    private String mChannelInputStream = "";

    /**
     * Tuner from the service. It is null until initVqe acquires one and again after close; read
     * returns 0 while it is null.
     */
    private VqeTuner mVt = null;
    /**
     * Per-instance flag read and set only by GetDecoderInfo; close does not reset it.
     */
    private boolean mFirstPicDec = false;

    /**
     * Binding is asynchronous, so the constructor returns before mVqeMgr is set, and an early open
     * sees BINDING and is deferred.
     */
    public VqeFccUdpDataSource(Context context)
    {
        Log2.debug(TAG, "VqeFccUdpDataSource(): -->");

        mOpened = false;    // used to avoid double opening
        mBoundState = BINDSTATE_NONE;
        mContext = context;
        mVqeMgr = null;
        mVt = null;
        // save the dirpath used to store the config files
        mConfigDir = "";
        mChannelInputStream = "";

        // The application context's files directory holds the generated config and replaces %path%
        // inside it.
        mConfigDir = context.getApplicationContext().getFilesDir().getPath();
        // Because the service is started as well as bound, it outlives this binding until close
        // calls stopService.
        if (!isServiceRunning(VqeTunerManager.class)) {
            //until now the service hasn't been created, Starting ...
            startVqeService();
        }
        bindVqeService();

        Log2.debug(TAG, "VqeFccUdpDataSource(): <--");
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Uses the same monitor as doOpen and bindVqeService, so a deferred open from here and
            // a direct doOpen cannot run at once.
            synchronized( VqeFccUdpDataSource.this) {
                Log2.debug(TAG, "onServiceConnected(): --> <-- className=" + className.toString());
                Log2.debug(TAG, "onServiceConnected(): --> <-- className=" + className.getClassName());
                Log2.debug(TAG, "onServiceConnected(): --> <-- className=" + className.getPackageName());

                // The binder must be a VqeTunerManager.VqeBinder; any other type throws
                // ClassCastException here.
                mVqeMgr = ((VqeTunerManager.VqeBinder) service).getService();
                mBoundState = BINDSTATE_BOUND;

                // Completes an open that arrived while binding. doOpen checks mOpened again, so a
                // second open is skipped.
                if ( deferredOpenDataSpec != null) {
                    doOpen( deferredOpenDataSpec);
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log2.debug(TAG, "onServiceDisconnected(): --> <-- ");
            mVqeMgr = null;
            mBoundState = BINDSTATE_NONE;
        }
    };

    /**
     * Returns 0 when the open is deferred and -1 otherwise, which ExoPlayer reads as an unknown
     * length. An already open source just returns -1.
     */
    @Override
    public long open(DataSpec dataSpec) {
        if( !mOpened) {
            Log2.debug( TAG, "open(): --> uri=" + dataSpec);
            switch( mBoundState) {
                case BINDSTATE_NONE:
                    Log2.debug( TAG, "open(): must bind before");
                    bindVqeService();
                    // fall through: the open is deferred until the binding completes
                case BINDSTATE_BINDING:
                    // defer the open until after the bounding is complete
                    Log2.debug( TAG, "open(): binding... defer open");
                    // Only the URI string is kept; the rest of the DataSpec, such as position and
                    // length, is dropped.
                    deferredOpenDataSpec = dataSpec.uri.toString();
                    return 0;
                case BINDSTATE_BOUND:
                    break;
                default:
                    return -1;
            }

            // Already bound, so the tuner is set up on this thread before open returns.
            doOpen(dataSpec.uri.toString());
        }

        return -1;
    }

    /**
     * Takes the instance monitor and then LOCK. close takes only LOCK, so the two still exclude
     * each other through LOCK.
     */
    private synchronized void doOpen(String uriString)
    {
        if( !mOpened) {
            synchronized(LOCK)
            {
                mChannelInputStream = uriString;
                initVqe();
                mOpened = true;
            }
        }
    }

    @Override
    public void close() {

        Log2.debug(TAG, "close(): --> ");
        synchronized(LOCK)
        {
            // Cleared first so that a service connection arriving after close does not reopen the
            // stream.
            deferredOpenDataSpec = null;
            mOpened = false;
            if(mVqeMgr != null) {
                if (mVt != null) {
                    // Teardown order: release the tuner, stop its output, unbind the channel,
                    // close it by id, and only then stop and unbind the service.
                    mVqeMgr.ReleaseTuner(mVt);
                    //stop stream output and close tuner.
                    mVqeMgr.StopStreamOutput(mVt);
                    mVt.UnBindChannel();
                    mVqeMgr.VqeTunerClose(mVt.getTunerId());
                }



                mVqeMgr = null;
                mVt = null;

                Intent intent = new Intent(mContext, VqeTunerManager.class);
                // Pairs with startService in the constructor. The service can stop once this
                // client also unbinds below.
                mContext.stopService(intent);

                mContext.unbindService(mConnection);
                mBoundState = BINDSTATE_NONE;
            } else if (mBoundState == BINDSTATE_BINDING) {
                // Still binding with no manager yet, so only the pending binding is dropped.
                mContext.unbindService(mConnection);
                mBoundState = BINDSTATE_NONE;
            }
        }

        Log2.debug(TAG, "close(): <-- ");
    }

    /**
     * Returns the tuner's result unchanged. With no tuner, as before a deferred open completes, it
     * returns 0 bytes.
     */
    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        int ret = 0;
        if( mVt != null) {
            ret = mVt.read(buffer,offset,readLength);
        }
        return ret;
    }

    /**
     * Always null, even while open.
     */
    @Override
    public Uri getUri() {
        return null;
    }

    private void startVqeService() {
        Log2.debug(TAG, "startVqeService(): -->");

        Intent intent = new Intent(mContext, VqeTunerManager.class);
        mContext.startService(intent);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. The state becomes BINDING as soon as the
     * request is made.
     */
    private synchronized void bindVqeService() {
        Log2.debug(TAG, "bindVqeService(): -->");
        Intent intent = new Intent(mContext, VqeTunerManager.class);
        mContext.bindService(intent, mConnection,  Context.BIND_AUTO_CREATE);
        mBoundState = BINDSTATE_BINDING;
    }

    /**
     * Returns -1 without touching files when the manager is not bound yet. Otherwise it returns 0,
     * whether or not a tuner was acquired.
     */
    private int initVqe()
    {
        Log2.debug(TAG, "initVqe(): --> ");
        int ret = 0;
        if(mVqeMgr == null) {
            Log2.debug(TAG, "initVqe(): VqeTunerManager still null");
            ret = -1;
            return ret;
        }

        // create a local copy of the VQE config file
        createConfigFiles();

        String cfgFile = mConfigDir + "/" + mVqeConfigFile;

        Log2.debug(TAG, "initVqe(): mVqeMgr=" + mVqeMgr);
        //init/ "start" the vqe tuner manager in the service
        mVqeMgr.VqeTunerManagerInit(cfgFile, mConfigDir);

        //Acquire tuner - "start" tuner
        mVt = mVqeMgr.AcquireTuner();

        // AcquireTuner may return null. mVt then stays null and read keeps returning 0.
        if (mVt != null) {
            Log2.debug(TAG, "startVqe()");
            // set other Vqe params here
            mVt.setRcc(true);
            mVt.setFastFill(true);

            // Viewership mode 3 is passed as given. tuneTo repeats these three settings on every
            // rebind.
            mVt.setViewershipMode(3);

            // create VQE channel
            Log2.debug(TAG, "startVqe(): Creating Channel: '" + mChannelInputStream + "'");
            mVt.BindChannel(mChannelInputStream);
            Log2.debug(TAG, "startVqe(): Bounded Channel");
        }
        else {
            Log2.debug(TAG, "startVqe(): can't AcquireTuner");
        }

        Log2.debug(TAG, "startVqe(): <--");

        return ret;
    }

    /**
     * Rebinds the acquired tuner to a new URI without reopening: unbind, reapply initVqe's
     * settings, bind again. With no tuner, only the URI is recorded, and the next doOpen replaces
     * it with its own.
     */
    @Override
    public void tuneTo(String uriString) {
        Log2.debug( TAG, "tuneTo(): uri=" + uriString);
        mChannelInputStream = uriString;

        if( mVt != null) {
            // Re-bind to new channel
            mVt.UnBindChannel();

            // set other Vqe params here
            mVt.setRcc(true);
            mVt.setFastFill(true);

            mVt.setViewershipMode(3);

            // create VQE channel
            Log2.debug(TAG, "tuneTo(): Creating Channel: '" + mChannelInputStream + "'");
            mVt.BindChannel(mChannelInputStream);
            Log2.debug(TAG, "tuneTo(): Bounded Channel");

        }
        else {
            Log2.debug(TAG, "tuneTo(): can't AcquireTuner");
        }
    }

    // IPv4 only IP address
    public static String getLocalIpAddress() {
        // Makes two passes over interfaces that are up: first those whose name contains "eth",
        // then all others. Each pass returns the first non-loopback IPv4 address, so with eth0 and
        // wlan0 both up, eth0's address wins. Returns null when no address qualifies.
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                if( intf.isUp()) {
                    // look only for Ethernet interface
                    if( !intf.getName().contains("eth")) {
                        continue;
                    }
                    for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            // A failure in the first pass is only logged, and the second pass still runs.
            Log2.debug(TAG,"### ERROR in getLocalIpAddress() : " + ex.toString());
        }
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                if( intf.isUp()) {
                    // DO NOT use Ethernet interface
                    if( intf.getName().contains("eth")) {
                        continue;
                    }
                    for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log2.debug(TAG,"### ERROR in getLocalIpAddress() : " + ex.toString());
        }

        return null;
    }

    /**
     * Unlike getLocalIpAddress, this scans every interface, up or not, and compares the address
     * text ignoring case. A null ip never matches, so the result is then null.
     */
    public static String getEthIfName4Ip(String ip) {
        try {
            for (Enumeration enumNifs = NetworkInterface.getNetworkInterfaces(); enumNifs.hasMoreElements();) {
                NetworkInterface nif = (NetworkInterface) enumNifs.nextElement();
                for (Enumeration enumIps = nif.getInetAddresses(); enumIps.hasMoreElements();) {
                    InetAddress ipa = (InetAddress) enumIps.nextElement();
                    if( ipa.getHostAddress().equalsIgnoreCase(ip)) {
                        return nif.getName();
                    }
                }
            }
        } catch (SocketException ex) {
            Log2.debug(TAG,"### ERROR in getEthIfName4Ip() : " + ex.toString());
        }

        return null;
    }

    /**
     * Looks up the VQE server matching the local IP in the servers list asset.
     *
     * @param localIP local IP address whose prefix selects the server
     * @return the VQE server IP, or null if none matches
     */
    private String getVqeServerIP(String localIP) {
        String vqeServer = null;
        LinkedHashMap hashMap = new LinkedHashMap();
        try
        {
            AssetManager am = mContext.getAssets();
            byte[] buffer = new byte[1024*64];
            InputStream is = am.open("Files/" + mVqeServersList);
            int r = is.read(buffer);
            // Reads once into a 64 KiB buffer, and a read that fills it exactly counts as too
            // large. An empty asset makes read return -1, the String constructor then throws, and
            // the result is null.
            if (r == (1024*64)) {
                Log2.debug(TAG,"file too large");
                throw new IOException("file too large");
            }
            String str = new String(buffer, 0, r);

            String[] lines = str.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String tmpS = lines[i];
                // Strips trailing CR and LF so that CRLF files still split into two clean fields.
                while (tmpS.length() > 0 && ((tmpS.charAt(tmpS.length() - 1) == '\r') || (tmpS.charAt(tmpS.length() - 1) == '\n'))) {
                    tmpS = tmpS.substring(0, tmpS.length() - 1);
                }
                String[] elements = tmpS.split(":");
                // line format "local:vqe_server"
                if (elements.length == 2) {
                    // Matches by prefix in file order: a line "P:S" selects S when localIP starts
                    // with P, and the first such line wins. Lines without exactly one colon are
                    // skipped, and a null localIP throws here, which also yields null.
                    if( localIP.startsWith(elements[0]) ) {
                        vqeServer = elements[1];
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log2.debug(TAG, "getVqeServerIP(): ERROR : " + e.toString());
        }
        return vqeServer;
    }
    /**
     * Fills the template's placeholders and writes the result to mConfigDir, replacing any earlier
     * file. %path% is always replaced; %vqe_s_ip% and %input_ifname% are replaced only when a
     * server or interface was found and otherwise remain as literal text. Returns 0 in every case;
     * errors are only logged.
     */
    private int createConfigFiles() {
        int ret = 0;
        Log2.debug(TAG, "createConfigFiles(): -->");
        AssetManager am = mContext.getAssets();
        FileOutputStream os;

        String sourceFile = "Files/" + mVqeConfigFile;
        String destFile =  mVqeConfigFile;

        Log2.debug(TAG, "createConfigFiles(): copy '" + mVqeConfigFile + "' to '" + mConfigDir);

        try
        {

            String strFileContents = null;
            byte[] buffer = new byte[1024 * 64];//64K buffer
            InputStream is = am.open(sourceFile);
            int r = is.read(buffer);
            if (r == (1024 * 64)) {
                Log2.debug(TAG, "file too large");
                throw new IOException("file too large");
            }
            strFileContents = new String(buffer, 0, r);

            // Replace "%path%" occurrences with the config dir
            String strLocalIP = getLocalIpAddress();
            Log2.debug(TAG, "Local IP address=" + strLocalIP);

            String strToReplace = "%path%";
            // For example, "%path%/x.cfg" with files directory D becomes "D/x.cfg".
            strFileContents = strFileContents.replace(strToReplace, mConfigDir);

            String vqe_s_ip = getVqeServerIP(strLocalIP);
            if (vqe_s_ip != null) {
                Log2.debug(TAG, "VQE server IP address=" + vqe_s_ip);
                strToReplace = "%vqe_s_ip%";
                strFileContents = strFileContents.replace(strToReplace, vqe_s_ip);
            }
            String inputIfName = getEthIfName4Ip(strLocalIP);
            if (inputIfName != null) {
                Log2.debug(TAG, "Input interface name " + inputIfName);
                strToReplace = "%input_ifname%";
                strFileContents = strFileContents.replace(strToReplace, inputIfName);
            }

            Log2.debug(TAG, strFileContents);

            Log2.debug(TAG, "len=" + strFileContents.length());


            // create the file .. need to close the stream after creationg of file
            String vqeConfigFile = mConfigDir + "/" + destFile;
            // FileOutputStream truncates the previous file. Closing the writer below flushes it
            // and closes this stream too.
            os = new FileOutputStream(vqeConfigFile);

            OutputStreamWriter osw = new OutputStreamWriter(os);
            osw.write(strFileContents);
            osw.close();
        }
        catch (Exception e)
        {
            Log2.debug(TAG, "createConfigFiles(): ERROR : " + e.toString());
        }


        Log2.debug(TAG, "createConfigFiles(): <--");
        return ret;
    }




    /**
     * Copies src to dst in 4 KiB chunks until read returns 0 or -1, then closes both streams.
     */
    private void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        byte[] buf = new byte[1024 * 4];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }



    /**
     * The first call on an instance reports 0 decoded pictures and every later call reports 1; all
     * other fields are 0.
     */
    @Override
    public DecoderStats.DcrStats GetDecoderInfo() {
        DcrStats dcrStats = new DcrStats();
                if(!mFirstPicDec){
            dcrStats.setDecPictureCnt(0);
            mFirstPicDec = true;
        }
        else dcrStats.setDecPictureCnt(1);
        dcrStats.setDisplayPts(0);
        dcrStats.setDisplayTime(0);
        dcrStats.setFstDecodeTime(0);
        dcrStats.setIrTime(0);
        dcrStats.setLastDecodedPts(0);
        dcrStats.setPatTime(0);
        dcrStats.setPmtTime(0);

        return dcrStats;
    }

    /**
     * The three fast-fill callbacks only log; their params and status arguments are not read.
     */
    @Override
    public void FastFillStarted(FastFillParams fastFillParams) {
        Log2.debug(TAG, "FastFillStarted \n");

    }

    @Override
    public void FastFillAborted(FastFillStatus fastFillStatus) {
        Log2.debug(TAG, "FastFillAborted \n");

    }

    @Override
    public void FastFillDone(FastFillStatus fastFillStatus) {
        Log2.debug(TAG, "FastFillDone \n");

    }

    /**
     * Compares class names against ActivityManager's running services, with no limit on the count.
     * On newer Android releases that list holds only the caller's own services.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
