/*
 * A Callable whose byte type picks one of several small jobs over the target object. These are
 * delegating to two commons-lang failable helpers, loading a Lottie composition from a byte
 * stream, loading a bitmap from a Uri, and returning the target as an AssetFileDescriptor. Type 2
 * hands out the next job-scheduler id from WorkDatabase preferences.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.media3.session.SimpleBitmapLoader;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.utils.IdGenerator;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableCallable;

public final class CallableTask implements Callable {
   public final byte type;
   public final Object target;

   public CallableTask(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object call() throws IOException {
      byte type = this.type;
      Object target = this.target;
      switch (type) {
         case 0:
            return Failable.p((FailableCallable)target);
         case 1:
            return Functions.o((Functions.FailableCallable)target);
         case 2:
            WorkDatabase workDatabase = ((IdGenerator)target).a;
            // Null means no id has been stored yet, so counting starts at 0; the long is truncated
            // to int.
            Long storedId = ((PreferenceDao_Impl)workDatabase.preferenceDao()).getLongValue("next_job_scheduler_id");
            int result = 0;
            int currentId;
            if (storedId != null) {
               currentId = (int)storedId.longValue();
            } else {
               currentId = 0;
            }

            int nextId;
            // Wraps before overflow: a stored Integer.MAX_VALUE makes the next stored value 0,
            // while MAX_VALUE itself is still returned.
            if (currentId == Integer.MAX_VALUE) {
               nextId = 0;
            } else {
               nextId = currentId + 1;
            }

            PreferenceDao dao = workDatabase.preferenceDao();
            Preference preference = new Preference((long)nextId, "next_job_scheduler_id");
            PreferenceDao_Impl daoImpl = (PreferenceDao_Impl)dao;
            // Persists nextId before currentId is returned, so the next call continues from it; a
            // stored 5 writes 6 and returns 5.
            DBUtil.c(daoImpl.a, false, true, new TaggedLambda(daoImpl, preference, (byte)19));
            boolean inRange;
            // The upper bound always holds for an int, so only a negative currentId fails the
            // check; a stored -3 first writes -2, then this branch overwrites it with 1.
            if (currentId >= 0 && currentId <= Integer.MAX_VALUE) {
               inRange = true;
            } else {
               inRange = false;
            }

            if (!inRange) {
               // Out of range: restart the sequence and hand out 0.
               PreferenceDao resetDao = workDatabase.preferenceDao();
               Preference resetPreference = new Preference(1L, "next_job_scheduler_id");
               PreferenceDao_Impl resetDaoImpl = (PreferenceDao_Impl)resetDao;
               DBUtil.c(resetDaoImpl.a, false, true, new TaggedLambda(resetDaoImpl, resetPreference, (byte)19));
            } else {
               result = currentId;
            }

            return result;
         case 3:
            // The second argument is passed as null.
            return LottieCompositionFactory.d((ByteArrayInputStream)target, (String)null);
         case 4:
            return SimpleBitmapLoader.a((Uri)target);
         default:
            // A target that is not an AssetFileDescriptor throws ClassCastException here.
            return (AssetFileDescriptor)target;
      }
   }
}
