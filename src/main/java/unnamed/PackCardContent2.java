/*
 * Compose content function that, when invoked with the Composer and the change flags, draws the
 * stored intent card through the widget and returns Unit.
 */
package unnamed;

import android.content.Intent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import club.miletor.android.widget.packWidget.PackCardWidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackCardContent2 implements Function2{
	public final PackCardWidget widget;
	public final Intent intent;
	public final boolean flag;
	public PackCardContent2(PackCardWidget widget, Intent intent, boolean flag, int size){
		this.widget = widget;
		this.intent = intent;
		this.flag = flag;
	}
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final Object invoke(Object obj, Object obj2) {
       Composer composer = (Composer) obj;
       ((Integer)obj2).getClass();
       var map = PackCardWidget.pocketIdsByWidget;
       var v = RecomposeScopeImplKt.updateChangedFlags(513);
       this.widget.drawIntentCard(this.intent, this.flag, composer, v);
       return Unit.INSTANCE;
   }
}
