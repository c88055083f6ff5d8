/*
 * Numbers image masks or builds transformation cache keys from one mutable counter, which calls
 * may share and advance.
 */
package unnamed

import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import coil3.transform.Transformation
import kotlin.jvm.internal.Ref

/** 模式 0：为尚未编号的 mask 分配递增序号；其他模式：为变换生成带序号的缓存键。 */
class ImageBlockMaskTransform(private val counter: Ref.IntRef, private val mode: Byte) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0.toByte() -> (p1 as ImageBlockMaskData).run {
            // Only a maskId of 0 is renumbered. The pre-increment means a counter at 0 gives that
            // mask id 1.
            if (maskId == 0) copy(maskId = ++counter.element) else this
        }

        else -> (p1 as Transformation).run {
            val _result: String? = counter.element++.toString()
            "$_result:${this.cacheKey}"
        }
    }
}
