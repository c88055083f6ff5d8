/*
 * Feeds class-file pieces to one class constant pool through a Consumer, so a forEach over
 * attributes, entries, bytecodes or exception table entries can hand each item to the pool. The
 * kind set at construction picks one of six static helpers and the cast the item needs. Neither
 * the pool nor the kind changes afterwards.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.compress.harmony.unpack200.bytecode.Attribute;
import org.apache.commons.compress.harmony.unpack200.bytecode.ByteCode;
import org.apache.commons.compress.harmony.unpack200.bytecode.CPMember;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassFileEntry;
import org.apache.commons.compress.harmony.unpack200.bytecode.CodeAttribute;
import org.apache.commons.compress.harmony.unpack200.bytecode.ExceptionTableEntry;

public final class ConstantPoolResolver implements Consumer {
   public final ClassConstantPool pool;
   public final byte kind;

   public ConstantPoolResolver(ClassConstantPool pool, byte kind) {
      this.kind = kind;
      this.pool = pool;
   }

   @Override
   public final void accept(Object entry) {
      // Kinds 0 and 3 both take an Attribute, 1 and 2 a ClassFileEntry, 4 a ByteCode, and any
      // other kind an ExceptionTableEntry. An item of the wrong type fails with
      // ClassCastException.
      switch(this.kind) {
      case 0:
         CPMember.a(this.pool, (Attribute)entry);
         break;
      case 1:
         ClassConstantPool.c(this.pool, (ClassFileEntry)entry);
         break;
      case 2:
         ClassConstantPool.e(this.pool, (ClassFileEntry)entry);
         break;
      case 3:
         CodeAttribute.c(this.pool, (Attribute)entry);
         break;
      case 4:
         CodeAttribute.b(this.pool, (ByteCode)entry);
         break;
      default:
         CodeAttribute.d(this.pool, (ExceptionTableEntry)entry);
      }

   }
}
