/*
 * Runs one of two jobs chosen by mode. Mode 0 finishes a memory reminder broadcast. If the app may
 * post notifications and the database gives a positive count for the intent's card bag, it sets up
 * a high-importance channel and posts a notification that deep-links to the grouping screen; the
 * PendingResult is then finished in every case. Every other mode cancels a work spec in each
 * scheduler and schedules again through Schedulers. The four Object fields hold different types
 * per mode and are cast back in run().
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import club.miletor.android.R;
import club.miletor.android.database.DataBase;
import club.miletor.android.database.FmSystemDao;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;
import club.miletor.android.filesystem.MemoryReminderReceiver;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import kotlin.Pair;

public final class ReminderNotifyRunnable implements Runnable {
    public final byte mode;
    public final Object finisher;
    public final Object subject;
    public final Object details;
    public final Object extra;

    /**
     * Arguments come in a different order from the fields: the finisher is fourth. Mode 0 expects
     * receiver, Context, Intent and PendingResult; other modes expect a Scheduler list,
     * WorkGenerationalId, Configuration and WorkDatabase.
     */
    public ReminderNotifyRunnable(Object subject, Object details, Object extra, Object finisher, byte mode) {
        this.mode = mode;
        this.subject = subject;
        this.details = details;
        this.extra = extra;
        this.finisher = finisher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MemoryReminderReceiver memoryReminderReceiver = (MemoryReminderReceiver) this.subject;
                Context context = (Context) this.details;
                Intent intent = (Intent) this.extra;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.finisher;
                Handler handler = MemoryReminderReceiver.handler;
                boolean canNotify = true;
                // From API 33 posting needs the runtime POST_NOTIFICATIONS grant, and
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when it is held. On
                // those versions the per-app notification switch is not checked here.
                if (Build.VERSION.SDK_INT >= 33) {
                    canNotify = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0 ? false : canNotify;
                } else if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    canNotify = false;
                }
                if (canNotify) {
                    FmSystemDao fmSystemDao = DataBase.Companion.getInstance(context).fmSystemDao();
                    Bundle extras = intent.getExtras();
                    // Each getExtras() result is null-checked; an intent without extras posts
                    // nothing but still reaches finish().
                    if (extras != null) {
                        // The first value of the pair is the count shown in the text. Nothing is
                        // posted unless it is above zero. A missing cardBagId extra reads as 0.
                        int intValue = ((Number) ((FmSystemDao_Impl) fmSystemDao).getPairByFlags(extras.getLong("cardBagId"), true, false).getFirst()).intValue();
                        if (intValue > 0) {
                            Bundle extras2 = intent.getExtras();
                            if (extras2 != null) {
                                long cardBagId = extras2.getLong("cardBagId");
                                DocManagementEntity docManagementByIdAndType = ((FmSystemDao_Impl) fmSystemDao).getDocManagement(cardBagId, Type.Pocket.INSTANCE);
                                // If no pocket entry matches the ID, groupName is null and is
                                // still passed into both string formats.
                                String groupName = docManagementByIdAndType != null ? docManagementByIdAndType.getName() : null;
                                Bundle extras3 = intent.getExtras();
                                if (extras3 != null) {
                                    long reminderCardBagId = extras3.getLong("cardBagId");
                                    String title = context.getString(R.string.group_manage_reminder_notification_title);
                                    // These getClass() calls only throw NullPointerException early
                                    // if a value is null.
                                    title.getClass();
                                    Spanned content = Html.fromHtml(context.getString(R.string.group_manage_reminder_notification_content, groupName, String.valueOf(intValue)), 0);
                                    content.getClass();
                                    Spanned message = Html.fromHtml(context.getString(R.string.group_manage_reminder_notification_msg, groupName, String.valueOf(intValue)), 0);
                                    message.getClass();
                                    Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    systemService.getClass();
                                    // Importance 4 is IMPORTANCE_HIGH, and NotificationChannel
                                    // needs API 26 or later. Creating a channel whose ID already
                                    // exists does not add a second one. Visibility 1 below is
                                    // VISIBILITY_PUBLIC, so the text shows on the lock screen.
                                    NotificationChannel channel = new NotificationChannel(memoryReminderReceiver.channelId, memoryReminderReceiver.channelName, 4);
                                    channel.setDescription(StringUtils.getString(R.string.card_pack_clock_channel_name, null));
                                    channel.setLockscreenVisibility(1);
                                    ((NotificationManager) systemService).createNotificationChannel(channel);
                                    NavDeepLinkBuilder navDeepLinkBuilder = new NavDeepLinkBuilder(context);
                                    navDeepLinkBuilder.setGraph(R.xml.home_nav);
                                    navDeepLinkBuilder.setDestination(R.id.groupingFragment);
                                    // The target fragment gets cardBagId as its argument; setArguments
                                    // also copies the bundle into the intent under the navigation
                                    // deep-link key.
                                    navDeepLinkBuilder.setArguments(BundleKt.bundleOf(new Pair("cardBagId", Long.valueOf(reminderCardBagId))));
                                    // createPendingIntent uses the graph, destination and
                                    // arguments set just above, so those calls must come first.
                                    PendingIntent contentIntent = navDeepLinkBuilder.createPendingIntent();
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, memoryReminderReceiver.channelId);
                                    builder.setContentTitle(title);
                                    // The short content text shows when collapsed; BigTextStyle
                                    // below shows the longer message when expanded.
                                    builder.setContentText(content);
                                    builder.setSmallIcon(R.drawable.ic_notification_24dp);
                                    builder.setShowWhen(true);
                                    // Tapping the notification dismisses it.
                                    builder.setAutoCancel(true);
                                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                                    bigTextStyle.bigText(message);
                                    builder.setStyle(bigTextStyle);
                                    builder.setContentIntent(contentIntent);
                                    Notification notification = builder.build();
                                    // The notification ID is cardBagId cast to int. A newer
                                    // reminder for the same bag replaces the older one, and IDs
                                    // equal in their low 32 bits share a slot: 4294967297 and 1
                                    // both become 1.
                                    notification.getClass();
                                    ((NotificationManager) systemService).notify((int) reminderCardBagId, notification);
                                }
                            }
                        }
                    }
                }
                // Reached on every mode 0 path, including no permission, a zero count or missing
                // extras, so the asynchronous broadcast is released after all of its work.
                pendingResult.finish();
                break;
            default:
                List list = (List) this.subject;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.details;
                Configuration configuration = (Configuration) this.extra;
                WorkDatabase workDatabase = (WorkDatabase) this.finisher;
                // Every scheduler drops the spec ID first, so none still holds the old entry when
                // scheduling runs again.
                for (Scheduler scheduler : (List<Scheduler>) list) {
                    scheduler.cancel(workGenerationalId.getWorkSpecId());
                }
                // The same scheduler list and database are passed, so the schedulers just
                // cancelled are offered the work again.
                Schedulers.schedule(configuration, workDatabase, list);
                break;
        }
    }
}
