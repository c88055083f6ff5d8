/*
 * Dialog click listener that runs the stored function on click, ignoring which dialog and button
 * fired it.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener{
	public final byte opcode;
	public final Function0 function;
	public DialogClickListener(Function0 l, byte opcode){
		this.opcode = opcode;
		this.function = l;
	}
  @Override
  public final void onClick(DialogInterface dialog, int which) {
	  var fun = this.function;
             switch (opcode) {
                 case 0:{
                	 // Opcode 0 invokes without a null check, so a null function throws
                	 // NullPointerException here; every other opcode skips a null function.
                	 fun.invoke();
                     return;
                 }
                 default: {
                	 if(fun != null)fun.invoke();
                     return;
                 }
             }
}
}
