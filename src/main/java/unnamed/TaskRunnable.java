/*
 * Packs one of six unrelated jobs into a Runnable: a payment call whose outcome goes to a Handler,
 * a permission-description popup, a DRM error dispatch, a span click on a text view, and two steps
 * that settle a Guava SettableFuture. The three Object fields carry that job's inputs, and opCode
 * picks the branch on each run(). Running the same instance twice repeats the job.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.session.SessionResult;

import club.miletor.android.R;
import club.miletor.android.utils.CustomPermissionInterceptor;

import com.alipay.sdk.app.PayTask;
import com.chinalwb.are.render.AreTextView;
import com.chinalwb.are.render.SpanTouchMovementMethod;
import com.chinalwb.are.spans.AreMaskSpan;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The roles of first, second and third depend on opCode. Each branch casts them to its own types,
 * so a mismatched triple throws ClassCastException. Codes other than 5, 7, 8, 12, 13 and 14 do
 * nothing.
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
         case 5: {
            Activity activity = (Activity)this.first;
            String authInfo = (String)this.second;
            Handler handler = (Handler)this.third;
            Map<String, String> payResult = (new PayTask(activity)).payV2(authInfo, true);
            Message message = new Message();
            // payV2 runs on the calling thread, and its result map is reduced to one Boolean. Only
            // an exact "9000" resultStatus gives true, and a missing key gives false because of
            // the null check.
            String resultStatus = payResult.get("resultStatus");
            boolean succeeded = resultStatus != null && resultStatus.equals("9000");
            message.obj = succeeded;
            // The Handler gets a plain Message with only obj set, so its handling code must read
            // the Boolean from obj.
            handler.sendMessage(message);
            break;
         }
         case 7: {
            CustomPermissionInterceptor custom = (CustomPermissionInterceptor)this.first;
            Activity activity = (Activity)this.second;
            View v1 = (View)this.third;
            // The popup is shown only while the interceptor reports its dialog as showing and the
            // activity is neither finishing nor destroyed, so nothing is attached to a window that
            // is going away.
            if (custom.getDialogShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
               String description = custom.getTitle();
               PopupWindow popupWindow = custom.getPopupWindow();
               // The popup is built once, stored on the interceptor and reused on later runs, and
               // only its two text views are refreshed each time.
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
                  custom.setPopupWindow(popup);
                  popupWindow = popup;
               }

               View contentView = popupWindow.getContentView();
               TextView txtTitle = (TextView)contentView.findViewById(R.id.tv_permission_description_title);
               String textTitle = "\u5f55\u97f3\u6743\u9650\u4f7f\u7528\u8bf4\u660e";
               txtTitle.setText(textTitle);
               TextView txtMsg = (TextView)contentView.findViewById(R.id.tv_permission_description_message);
               // The message text comes from custom.getTitle(), while the title view gets a fixed
               // string.
               txtMsg.setText(description);

               PopupWindow shownPopup = custom.getPopupWindow();
               shownPopup.showAtLocation(v1, 48, 0, 0);
               // The window's LayoutParams are changed in place and then passed back through
               // setAttributes, which makes the new alpha take effect along with the added flag.
               WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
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
            // The dispatcher's window index and media period id are forwarded, with the exception
            // unchanged, to this one listener.
            int windowIndex = eventDispatcher.windowIndex;
            MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
            eventListener.onDrmSessionManagerError(windowIndex, mediaPeriodId, ex);
            break;
         }
         case 12: {
            SpanTouchMovementMethod touchMovementMethod = (SpanTouchMovementMethod)this.first;
            Spannable spannable = (Spannable)this.second;
            AreMaskSpan maskSpan = (AreMaskSpan)this.third;
            AreTextView view = touchMovementMethod.getTextView();
            // getTextView can return null, and then the click is dropped. Otherwise the view gets
            // the span's current start, end and color.
            if (view != null) {
               view.handleSpanClick(spannable.getSpanStart(maskSpan), spannable.getSpanEnd(maskSpan), maskSpan.getColor());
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
               // getDone throws IllegalStateException when the input future is not finished, and
               // that lands in the RuntimeException catch below. Each catch settles output and
               // leaves the switch.
               input = Futures.getDone(future);
            } catch (CancellationException e) {
               // Cancelling the input cancels output without interrupting it.
               output.cancel(false);
               break;
            } catch (ExecutionException e) {
               Throwable cause = e.getCause();
               // The failure is unwrapped so output fails with the original cause, and when the
               // cause is null the ExecutionException itself is used.
               output.setException(cause != null ? cause : e);
               break;
            } catch (RuntimeException | Error e) {
               output.setException(e);
               break;
            }

            try {
               // Anything thrown by function.apply, checked or not, fails output. Otherwise
               // setFuture ties output to the outcome of the returned future.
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
               // A cancelled future skips both the action and the result. Otherwise the action
               // runs first, and the result is set only if the action returns normally; an
               // exception from it becomes the future's failure.
               if (!future.isCancelled()) {
                  action.run();
                  future.set(result);
               }
            } catch (Throwable e) {
               future.setException(e);
            }
            break;
         }
      }

   }
}
