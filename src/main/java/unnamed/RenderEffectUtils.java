/*
 * Static wrappers over Android calls added in API level 31. They build a blur with CLAMP edge
 * handling, which extends the edge pixels past the bounds; mark a job as expedited; and attach a
 * render effect to a RenderNode.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

public abstract class RenderEffectUtils {
    public static RenderEffect createBlur(float f, float f2, RenderEffect renderEffect) {
        return RenderEffect.createBlurEffect(f, f2, renderEffect, Shader.TileMode.CLAMP);
    }

    public static void expedite(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
