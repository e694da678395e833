/*
 * Fetches a custom map layer's style from the map service and passes the result to a
 * CustomLayerManager callback. loadCustomLayerAsync stores the layer id, type and callback in
 * fields that the inner fetch task and consumers read. It works out a local directory for private
 * layers, cancels any earlier fetch and starts a new one on the io scheduler, with results
 * delivered on the main thread. For a successful private-layer response, the Base64 layer data is
 * written as a zip in the cache directory, unzipped into a temp directory and copied into the
 * layer directory. This is skipped when the version is not newer than the one recorded in that
 * directory's info.txt.
 */
package com.huawei.hms.maps.provider.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.foundation.consts.ReturnCodeChecker;
import com.huawei.hms.maps.provider.client.layerstyle.LayerStyleClient;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleRequestDTO;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleResponseDTO;
import com.huawei.hms.maps.provider.util.CustomLayerManager;
import com.huawei.hms.maps.provider.util.FileUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.secure.android.common.util.SafeBase64;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * LayerStyleCache.
 */
public class LayerStyleCache {
    private static final String TAG = "LayerStyleCache";
    /**
     * Local directory of a private layer, under files/custom-layer/<layerId>. It is null for
     * public layers, rejected ids, a failed path lookup and empty private data, and is passed as
     * is to the callback.
     */
    private String filePath = null;
    private String layerId;
    private int layerType;
    private Disposable disposable;
    private CustomLayerManager.CustomLayerCallback callback;

    // Unsubscribe the fetch on layer-style.
    private void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d(TAG, "unSubscribe");
        }
    }

    /**
     * Gets the information of custom layer from server.
     */
    public void loadCustomLayerAsync(final int layerType, final String layerId, CustomLayerManager.CustomLayerCallback customLayerCallback) {
        LogM.d(TAG, "getCustomLayerAsync");
        this.layerId = layerId;
        this.layerType = layerType;
        this.callback = customLayerCallback;
        // Initializes the local storage path of a file.
        filePath = null;
        // Layer types 1 and 2 are public and use no local files.
        if (isPrivateLayerType(layerType)) {
            try {
                String layerRoot = MapClientIdentify.getAppContext().getFilesDir().getCanonicalPath() + File.separator
                        + "custom-layer";
                String layerPath = layerRoot + File.separator + layerId;
                // Comparing canonical paths stops an id such as "../other" from resolving outside
                // the custom-layer root.
                if (!isInsideDirectory(layerRoot, layerPath)) {
                    LogM.e(TAG, "invalid layer id");
                    filePath = null;
                    unsubscribe();
                    return;
                }
                filePath = layerPath;
            } catch (IOException e) {
                LogM.e(TAG, "init filePath dir IOException");
            }
        }

        // One fetch at a time per instance: a new call cancels the previous one before
        // subscribing.
        unsubscribe();
        disposable = Observable.fromCallable(new LayerStyleFetchTask())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LayerStyleSuccessConsumer(), new LayerStyleErrorConsumer());
    }

    /**
     * LayerStyleFetchTask
     */
    public class LayerStyleFetchTask implements Callable {
        /**
         * Requests the layer style from the server.
         */
        public LayerStyleResponseDTO fetchLayerStyle() {
            LayerStyleRequestDTO requestDTO = new LayerStyleRequestDTO();
            requestDTO.setLayerId(layerId);
            // The server flag is 1 for types 1 and 2 and 0 for every other type.
            requestDTO.setIsPublic((layerType == 1 || layerType == 2) ? 1 : 0);
            return new LayerStyleClient().requestLayerStyle(requestDTO);
        }

        @Override
        public Object call() {
            return fetchLayerStyle();
        }
    }

    /**
     * LayerStyleSuccessConsumer
     */
    public class LayerStyleSuccessConsumer implements Consumer<LayerStyleResponseDTO> {
        private LayerStyleSuccessConsumer() {}

        public void onLayerStyleReceived(LayerStyleResponseDTO dto) {
            LogM.d(TAG, "get Custom Layer from map service success ");
            // A non-success code goes to addCustomLayerErr; success goes to addCustomLayer with
            // the local path (null when there is none) and the CDN flag.
            if (ReturnCodeChecker.SUCCESS.matches(dto.getReturnCode())) {
                if (isPrivateLayerType(layerType)) {
                    if (TextUtils.isEmpty(dto.getLayerData())) {
                        filePath = null;
                    } else {
                        saveLayerResponse(dto);
                    }
                }
                if (callback != null) {
                    callback.addCustomLayer(filePath, dto.getCdnEnable());
                }
            } else if (callback != null) {
                callback.addCustomLayerErr(dto.getReturnCode());
            }
            // Releases the finished subscription so the next load starts without a leftover one.
            unsubscribe();
        }

        @Override
        public void accept(LayerStyleResponseDTO responseDTO) {
            onLayerStyleReceived(responseDTO);
        }
    }

    /**
     * LayerStyleErrorConsumer
     */
    public class LayerStyleErrorConsumer implements Consumer<Throwable> {
        private LayerStyleErrorConsumer() {}

        public void onLayerStyleError(Throwable throwable) {
            LogM.e(TAG, "get Custom Layer failed!  throwable = " + throwable.getMessage());
            // Failures are only logged; the callback is not called.
            unsubscribe();
        }

        @Override
        public void accept(Throwable throwable) {
            onLayerStyleError(throwable);
        }
    }

    /**
     * The layer directory is deleted and recreated before the copy, so files from an older version
     * do not remain; the copy reads from the temp unzip directory.
     */
    private void unzipLayerStyle(String filePath, String fileDir, String tempZipName) {
        // Unzip the downloaded file
        if (FileUtil.unzip(filePath, tempZipName, true, true)) {
            LogM.d(TAG, "unzip layer style files success");
            File tempZipFile = new File(tempZipName);
            File outPutDirectory = new File(fileDir);
            File tempCustomFile = new File(fileDir);
            FileUtil.deleteFile(tempCustomFile);
            if (!tempCustomFile.exists()) {
                boolean result = tempCustomFile.mkdirs();
                LogM.d(TAG, "mkdirs result " + result);
            }
            final boolean result = FileUtil.copyDirectory(tempZipFile, outPutDirectory, true);
            LogM.d(TAG, "update local layer style files " + layerId + " " + (result ? "success" : "failed"));
        } else {
            LogM.e(TAG, "unzip layer style failed: " + layerId);
        }
    }

    /**
     * Judge the private LayerType.
     */
    private boolean isPrivateLayerType(int layerType) {
        return layerType != 1
                && layerType != 2;
    }

    /**
     * Saves the received layer data as a zip file and unzips it into the local layer directory,
     * unless the local copy is already up to date.
     */
    private void saveLayerResponse(LayerStyleResponseDTO dto) {
        // Versions are compared only when the layer directory exists; for example, a cached
        // version 5 skips a response with version 5 and accepts version 6.
        if (hasCachedLayer()) {
            long newVersion = Long.parseLong(dto.getVersion());
            long oldVersion = readCachedVersion();
            if (newVersion <= oldVersion) {
                return;
            }
        }

        String tempZipName;
        String filePath;
        String fileDir;
        try {
            // Zip and temp paths sit in the cache directory and include the layer id, so they are
            // checked against it the same way as the layer path.
            filePath = MapClientIdentify.getAppContext().getCacheDir().getCanonicalPath() + File.separator + "custom-layer-" + layerId + ".zip";
            fileDir = this.filePath;
            tempZipName = MapClientIdentify.getAppContext().getCacheDir().getCanonicalPath() + File.separator + "custom-layer-" + layerId + "-temp";
            String cacheDir = MapClientIdentify.getAppContext().getCacheDir().getCanonicalPath();
            if (!isInsideDirectory(cacheDir, filePath) || !isInsideDirectory(cacheDir, tempZipName)) {
                LogM.e(TAG, "invalid layer id");
                return;
            }

            // Layer data arrives as Base64 and is decoded before the zip is written.
            if (FileUtil.writeFile(SafeBase64.decode(dto.getLayerData(), Base64.DEFAULT), filePath)) {
                unzipLayerStyle(filePath, fileDir, tempZipName);
            } else {
                LogM.e(TAG, "unzip map style failed");
            }
        } catch (Exception e) {
            // Any failure while building paths, writing or unzipping ends here and is only logged.
            LogM.e(TAG, "init zip dir IOException");
        }
    }

    /**
     * Appending the separator means the directory itself, and siblings sharing its prefix such as
     * custom-layer2 for custom-layer, are not counted as inside.
     */
    private static boolean isInsideDirectory(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    private boolean hasCachedLayer() {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Takes the version from an info.txt whose first line is "version=<digits>"; for example,
     * "version=12\nname=x" gives 12. Any other content gives 0, so any server version above 0
     * counts as newer.
     */
    private long readCachedVersion() {
        String result = FileUtil.readFile(filePath + File.separator + "info.txt");
        if (result.matches("version=\\d+\\n.*")) {
            String versionStr = result.substring(result.indexOf("version=") + 8, result.indexOf("\n"));
            if (versionStr.matches("\\d+")) {
                return Long.parseLong(versionStr);
            }
        }

        return 0L;
    }
}
