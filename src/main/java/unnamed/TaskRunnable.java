package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.session.SessionResult;
import androidx.room.util.DBUtil;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.CancelWorkRunnable;

import club.miletor.android.R;
import club.miletor.android.utils.CustomPermissionInterceptor;
import club.miletor.android.utils.PermissionInterceptor;

import com.alipay.sdk.app.PayTask;
import com.chinalwb.are.render.AreTextView;
import com.chinalwb.are.render.SpanTouchMovementMethod;
import com.chinalwb.are.spans.AreMaskSpan;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonPlacement;
import com.tencent.qcloud.track.Constants;
import com.tencent.qcloud.track.service.BeaconTrackService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.store.Cursor;

/**
 * The roles of first, second and third depend on opCode. Each branch casts them to its own types,
 * so a mismatched triple throws ClassCastException. Codes 15 and up, and negatives, take the video
 * branch.
 */
public final class TaskRunnable implements Runnable {
   public final byte opCode;
   public final Object first;
   public final Object second;
   public final Object third;

   public TaskRunnable(Object first, Object second, Object third, byte opCode) {
      this.opCode = opCode;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      byte opCode = this.opCode;
      switch (opCode) {
         case 0: {
            AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher)this.first;
            Format format = (Format)this.second;
            DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation)this.third;
            AudioRendererEventListener listener = dispatcher.listener;
            int sdkInt = Util.SDK_INT;
            listener.onAudioInputFormatChanged(format, evaluation);
            break;
         }
         case 1: {
            Balloon balloon = (Balloon)this.first;
            View anchor = (View)this.second;
            ImageView arrow = (ImageView)this.third;
            Balloon.m(balloon, anchor, arrow);
            break;
         }
         case 2: {
            Balloon balloon = (Balloon)this.first;
            View anchor = (View)this.second;
            BalloonPlacement placement = (BalloonPlacement)this.third;
            Balloon.b(balloon, anchor, placement);
            break;
         }
         case 3: {
            BeaconTrackService trackService = (BeaconTrackService)this.first;
            String eventCode = (String)this.second;
            Map params = (Map)this.third;
            Context context = trackService.c;
            if (context != null) {
               // The log lives under the external cache directory. The listener only runs when the
               // service holds a non-null context.
               File file = new File(context.getExternalCacheDir() + File.separator + Constants.a);
               File parentFile = file.getParentFile();
               // Gives up silently when the parent directory is missing and cannot be created.
               if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                  if (!file.exists()) {
                     try {
                        // false means the file appeared in the meantime, and this call skips the
                        // event instead of appending to a file it did not create.
                        boolean created = file.createNewFile();
                        if (!created) {
                           return;
                        }
                     } catch (IOException e) {
                        Log.e("FileUtils", "Error creating new file", e);
                        return;
                     }
                  }

                  long bytesPerMegabyte = 1048576L;
                  // Integer division rounds down, so the cap is checked in whole megabytes. At
                  // 10.9 MB the size is 10, and the event is still appended; only at 11 MB or more
                  // is it dropped.
                  long sizeInMegabytes = file.length() / bytesPerMegabyte;
                  long maxSizeInMegabytes = 10L;
                  if (sizeInMegabytes > maxSizeInMegabytes) {
                     Log.e("FileUtils", "File size is larger than 10MB");
                  } else {
                     OutputStreamWriter writer = null;
                     try {
                        // true opens the file in append mode, so earlier events are kept.
                        FileOutputStream stream = new FileOutputStream(file, true);
                        writer = new OutputStreamWriter(stream);
                        StringBuilder builder = new StringBuilder();
                        builder.append("Event code: ").append(eventCode).append("\n").append("Params: ").append("\n");
                        Iterator iterator = params.entrySet().iterator();

                        while(iterator.hasNext()) {
                           // Keys and values must be Strings, or the casts throw.
                           Map.Entry entry = (Map.Entry)iterator.next();
                           String key = (String)entry.getKey();
                           String value = (String)entry.getValue();
                           builder.append(key).append(": ").append(value).append("\n");
                        }

                        String text = builder.append("\n").toString();
                        writer.write(text);
                        writer.flush();
                     } catch (IOException e) {
                        Log.e("FileUtils", "Error appending event to file", e);
                     } finally {
                        // writer stays null if opening the stream failed, and the close is then
                        // skipped.
                        if (writer != null) {
                           try {
                              writer.close();
                           } catch (IOException e) {
                              Log.e("FileUtils", "Error closing OutputStreamWriter", e);
                           }
                        }
                     }
                  }
               }
            }
            break;
         }
         case 4: {
            WorkDatabase workDatabase = (WorkDatabase)this.first;
            String id = (String)this.second;
            WorkManagerImpl workManagerImpl = (WorkManagerImpl)this.third;
            WorkSpecDao_Impl workSpecDao_Impl = (WorkSpecDao_Impl)workDatabase.workSpecDao();
            // Each id in the returned list is cancelled in turn. An empty list cancels nothing.
            Iterator iterator = ((List) DBUtil.performBlocking(workSpecDao_Impl.a, true, false, new WorkDatabaseQuery(id, (byte)25))).iterator();

            while(iterator.hasNext()) {
               String workSpecId = (String)iterator.next();
               CancelWorkRunnable.a(workManagerImpl, workSpecId);
            }
            break;
         }
         case 5: {
            Activity activity = (Activity)this.first;
            String authInfo = (String)this.second;
            Handler handler = (Handler)this.third;
            Map<String, String> payResult = (new PayTask(activity)).payV2(authInfo, true);
            Message message = new Message();
            String resultStatus = payResult.get("resultStatus");
            // Only the exact status "9000" counts as success. A missing status counts as failure.
            boolean succeeded = resultStatus != null && resultStatus.equals("9000");
            // The handler receives a Boolean in message.obj.
            message.obj = succeeded;
            handler.sendMessage(message);
            break;
         }
         case 6: {
            Cursor cursor = (Cursor)this.first;
            String value = (String)this.second;
            XmlOptions options = (XmlOptions)this.third;
            Cursor.w2(cursor, value, options);
            break;
         }
         case 7: {
            CustomPermissionInterceptor custom = (CustomPermissionInterceptor)this.first;
            Activity activity = (Activity)this.second;
            View v1 = (View)this.third;
            // The popup is only shown while the activity is alive. Showing a window for a
            // finishing or destroyed activity fails.
            if (custom.showDescriptionPopup && !activity.isFinishing() && !activity.isDestroyed()) {
               String description = custom.permissionDescription;
               PopupWindow popupWindow = custom.descriptionPopup;
               // The popup is built once and cached on the interceptor, so later calls reuse it
               // and only refresh its texts.
               if (popupWindow == null) {
                  PopupWindow popup = new PopupWindow(activity);
                  LayoutInflater inflater = LayoutInflater.from(activity);
                  View popupView = inflater.inflate(R.layout.permission_description_popup, null);
                  popup.setContentView(popupView);
                  // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height. The
                  // transparent background lets an outside touch dismiss it.
                  popup.setWidth(-1);
                  popup.setHeight(-2);
                  popup.setBackgroundDrawable(new ColorDrawable(0));
                  popup.setTouchable(true);
                  popup.setOutsideTouchable(true);
                  custom.descriptionPopup = popup;
                  popupWindow = popup;
               }

               View contentView = popupWindow.getContentView();
               TextView txtTitle = (TextView)contentView.findViewById(R.id.tv_permission_description_title);
               // The title is fixed here. The interceptor supplies only the message.
               String textTitle = "\u5f55\u97f3\u6743\u9650\u4f7f\u7528\u8bf4\u660e";
               txtTitle.setText(textTitle);
               TextView txtMsg = (TextView)contentView.findViewById(R.id.tv_permission_description_message);
               txtMsg.setText(description);

               PopupWindow shownPopup = custom.descriptionPopup;
               // 48 is Gravity.TOP, so the popup is pinned to the top edge of v1's window.
               shownPopup.showAtLocation(v1, 48, 0, 0);
               WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
               // The window alpha drops to 0.4 and flag 2, FLAG_DIM_BEHIND, is added.
               // setAttributes applies both.
               float alpha = 0.4F;
               attributes.alpha = alpha;
               int dimFlag = 2;
               activity.getWindow().addFlags(dimFlag);
               activity.getWindow().setAttributes(attributes);
            }
            break;
         }
         case 8: {
            DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher)this.first;
            DrmSessionEventListener eventListener = (DrmSessionEventListener)this.second;
            Exception ex = (Exception)this.third;
            int windowIndex = eventDispatcher.windowIndex;
            MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
            eventListener.onDrmSessionManagerError(windowIndex, mediaPeriodId, ex);
            break;
         }
         case 9: {
            MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher)this.first;
            MediaSourceEventListener sourceEventListener = (MediaSourceEventListener)this.second;
            MediaLoadData mediaLoadData = (MediaLoadData)this.third;
            int windowIndex = eventDispatcher.windowIndex;
            MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
            sourceEventListener.d(windowIndex, mediaPeriodId, mediaLoadData);
            break;
         }
         case 10: {
            PermissionInterceptor permissionInterceptor = (PermissionInterceptor)this.first;
            Activity activity = (Activity)this.second;
            ViewGroup viewGroup = (ViewGroup)this.third;
            // Same rules as the interceptor above, except that the title also comes from the
            // interceptor.
            if (permissionInterceptor.showDescriptionPopup && !activity.isFinishing() && !activity.isDestroyed()) {
               String title = permissionInterceptor.permissionTitle;
               String description = permissionInterceptor.permissionDescription;
               PopupWindow popupWindow = permissionInterceptor.descriptionPopup;
               if (popupWindow == null) {
                  PopupWindow popup = new PopupWindow(activity);
                  LayoutInflater inflater = LayoutInflater.from(activity);
                  View popupView = inflater.inflate(R.layout.permission_description_popup, null);
                  popup.setContentView(popupView);
                  popup.setWidth(-1);
                  popup.setHeight(-2);
                  popup.setBackgroundDrawable(new ColorDrawable(0));
                  popup.setTouchable(true);
                  popup.setOutsideTouchable(true);
                  permissionInterceptor.descriptionPopup = popup;
                  popupWindow = popup;
               }

               View contentView = popupWindow.getContentView();
               TextView txtTitle = (TextView)contentView.findViewById(R.id.tv_permission_description_title);
               txtTitle.setText(title);
               TextView txtDescription = (TextView)contentView.findViewById(R.id.tv_permission_description_message);
               txtDescription.setText(description);
               PopupWindow shownPopup = permissionInterceptor.descriptionPopup;
               shownPopup.showAtLocation(viewGroup, 48, 0, 0);
               WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
               float alpha = 0.4F;
               attributes.alpha = alpha;
               int dimFlag = 2;
               activity.getWindow().addFlags(dimFlag);
               activity.getWindow().setAttributes(attributes);
            }
            break;
         }
         case 11: {
            Processor processor = (Processor)this.first;
            ListenableFuture resultFuture = (ListenableFuture)this.second;
            WorkerWrapper worker = (WorkerWrapper)this.third;
            String tag = Processor.l;
            processor.getClass();

            // Defaults to true, so a worker whose result cannot be read is treated as needing a
            // reschedule.
            boolean needsReschedule = true;
            try {
               needsReschedule = (Boolean)resultFuture.get();
            } catch (InterruptedException | ExecutionException e) {
               // Failed or interrupted work keeps the default and is rescheduled.
            }

            // processor.k guards the bookkeeping and the listener list, and listeners are called
            // while it is still held.
            synchronized(processor.k) {
               WorkGenerationalId workGenerationalId = WorkSpecKt.generationalId(worker.a);
               String workSpecId = workGenerationalId.workSpecId;
               WorkerWrapper currentWorker = processor.c(workSpecId);
               // Compares by identity. b runs only when c still returns this very worker, so a
               // newer worker for the same spec id is left in place.
               if (currentWorker == worker) {
                  processor.b(workSpecId);
               }

               String processorTag = Processor.l;
               Logger.get().a(processorTag, processor.getClass().getSimpleName() + " " + workSpecId + " executed; reschedule = " + needsReschedule);
               Iterator iterator = ((ArrayList<ExecutionListener>)processor.j).iterator();

               while(iterator.hasNext()) {
                  ExecutionListener listener = (ExecutionListener)iterator.next();
                  listener.onExecuted(workGenerationalId, needsReschedule);
               }
            }
            break;
         }
         case 12: {
            SpanTouchMovementMethod touchMovementMethod = (SpanTouchMovementMethod)this.first;
            Spannable spannable = (Spannable)this.second;
            AreMaskSpan maskSpan = (AreMaskSpan)this.third;
            AreTextView view = touchMovementMethod.d;
            // The touch method may not be attached to a view yet; in that case the touch is
            // ignored.
            if (view != null) {
               view.i(spannable.getSpanStart(maskSpan), spannable.getSpanEnd(maskSpan), maskSpan.b);
            }
            break;
         }
         case 13: {
            ListenableFuture future = (ListenableFuture)this.first;
            SettableFuture output = (SettableFuture)this.second;
            AsyncFunction function = (AsyncFunction)this.third;
            int sdkInt = Util.SDK_INT;

            Object input;
            try {
               // The input future must already be done, since getDone does not wait.
               input = Futures.getDone(future);
            } catch (CancellationException e) {
               // A cancelled input cancels the output with false, so nothing is interrupted.
               output.cancel(false);
               break;
            } catch (ExecutionException e) {
               Throwable cause = e.getCause();
               // Passes on the input's own failure rather than its wrapper, unless it has no
               // cause.
               output.setException(cause != null ? cause : e);
               break;
            } catch (RuntimeException | Error e) {
               output.setException(e);
               break;
            }

            try {
               // Any throwable from the function, including an Error, fails the output instead of
               // escaping run.
               ListenableFuture outputFuture = function.apply(input);
               output.setFuture(outputFuture);
            } catch (Throwable e) {
               output.setException(e);
            }
            break;
         }
         case 14: {
            SettableFuture future = (SettableFuture)this.first;
            Runnable action = (Runnable)this.second;
            SessionResult result = (SessionResult)this.third;
            int sdkInt = Util.SDK_INT;

            try {
               // The action runs only while the future is not cancelled. The result is set only
               // after the action returns.
               if (!future.isCancelled()) {
                  action.run();
                  future.set(result);
               }
            } catch (Throwable e) {
               // A failure in the action completes the future exceptionally instead of leaving it
               // pending.
               future.setException(e);
            }
            break;
         }
         default: {
            VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher)this.first;
            Format format = (Format)this.second;
            DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation)this.third;
            VideoRendererEventListener listener = dispatcher.listener;
            int sdkInt = Util.SDK_INT;
            listener.onVideoInputFormatChanged(format, evaluation);
         }
      }

   }
}
