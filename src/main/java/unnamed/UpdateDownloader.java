/*
 * Downloads an update package over HTTPS into a local .apk file with one shared OkHttp client
 * using 60-second connect, read and write timeouts. download checks the URL, enqueues the request
 * and streams the body to disk, reporting progress percentages, the finished file or an error
 * message to the listener; these callbacks run on OkHttp's background threads. The latest call is
 * kept in call so cancel() can abort it, which OkHttp reports through onFailure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.draririo.app.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateDownloader {
   public final OkHttpClient client;
   public Call call;

   public static UpdateDownloader instance;

   public UpdateDownloader() {
      this.client =
         new OkHttpClient.Builder().connectTimeout(60000, TimeUnit.MILLISECONDS).readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS).build();
   }

   public static UpdateDownloader getInstance() {
      if (instance == null) {
         instance = new UpdateDownloader();
      }
      return instance;
   }

   public void cancel() {
      if (call != null) {
         call.cancel();
      }
   }

   public void download(String downloadUrl, final DownloadListener listener) {
      String normalizedDownloadUrl = downloadUrl == null ? "" : downloadUrl.trim();
      if (!normalizedDownloadUrl.regionMatches(true, 0, "https://", 0, "https://".length())) {
         listener.onError("Only HTTPS update downloads are supported");
         return;
      }

      Request request = new Request.Builder().url(normalizedDownloadUrl).build();
      // Each download replaces call, so cancel() reaches only the most recent one.
      call = client.newCall(request);
      call.enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            listener.onError(e.getMessage());
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len;
            FileOutputStream fos = null;
            try {
               if (!response.isSuccessful()) {
                  response.close();
                  listener.onError("Download failed: HTTP " + response.code());
                  return;
               }
               is = response.body().byteStream();
               long total = response.body().contentLength();
               // The file name comes from the URL's last path segment, passed with ".apk" to
               // CameraFileUtils.createFile.
               File file = CameraFileUtils.createFile(AppContext.getContext(), 4, lastPathSegment(normalizedDownloadUrl), ".apk");
               if (file.exists()) {
                  file.delete();
               }
               fos = new FileOutputStream(file);
               long sum = 0;
               while ((len = is.read(buf)) != -1) {
                  fos.write(buf, 0, len);
                  sum += len;
                  // Progress is a whole percent: 512 of 2048 bytes gives 25; when the length is
                  // unknown, contentLength is -1 and progress stays 0.
                  int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                  // 下载中
                  listener.onProgress(progress);
               }
               fos.flush();
               // 下载完成
               listener.onSuccess(file);
            } catch (Exception e) {
               listener.onError(e.getMessage());
            } finally {
               try {
                  if (is != null) {
                     is.close();
                  }
               } catch (IOException e) {
                  listener.onError(e.getMessage());
               }
               try {
                  if (fos != null) fos.close();
               } catch (IOException e) {
                  listener.onError(e.getMessage());
               }
            }
         }
      });
   }

   /**
    * get file name from url
    */
   @NonNull
   public final String lastPathSegment(String downloadUrl) {
      return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
   }

   public int toIntSize(long value) {
      // Values above Integer.MAX_VALUE map to -1; everything else, negatives included, is cast
      // unchanged.
      if (value > Integer.MAX_VALUE) {
         return -1;
      }
      return (int) value;
   }

   public interface DownloadListener {
      void onProgress(int progress);

      void onSuccess(File file);

      void onError(String message);
   }
}
