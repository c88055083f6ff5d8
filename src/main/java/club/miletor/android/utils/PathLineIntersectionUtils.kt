/*
 * Finds where a straight line segment crosses a Path. It samples each contour every 3 units into
 * short chords, intersects every chord with the segment, then drops points that round to the same
 * two-decimal coordinates. A bounding-box test first returns an empty list when the path bounds
 * and the segment's box do not overlap. findIntersection does each pairwise test and returns a
 * point only when both segment parameters fall within 0 to 1.
 */
package club.miletor.android.utils

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.Interpolation

object PathLineIntersectionUtils {

    // 求 Path 与给定线段的交点（去重）
    fun findIntersections(path: Path, lineStart: PointF, lineEnd: PointF): List<PointF> {
        // 计算 Path 的边界
        val pathBounds = RectF()
        path.computeBounds(pathBounds, true)

        // 判断 Path 的边界是否和线段有交点，若没有，则直接返回空列表
        val lineRect = RectF(
            min(lineStart.x, lineEnd.x), min(lineStart.y, lineEnd.y),
            max(lineStart.x, lineEnd.x), max(lineStart.y, lineEnd.y)
        )
        if (!RectF.intersects(pathBounds, lineRect)) {
            return emptyList()
        }
        // 精度，需要根据实际提高，实际测量越小越卡。。
        val precision = 3f
        val pathMeasure = PathMeasure(path, false)
        val coords = FloatArray(2)
        val segments = mutableListOf<LineSegment>()
        // PathMeasure starts on the first contour, so the do-while handles that contour before
        // nextContour moves on. Its length always refers to the current contour.
        do {
            val points = mutableListOf<PointF>()
            var currentDistance = 0f
            while (currentDistance < pathMeasure.length) {
                pathMeasure.getPosTan(currentDistance, coords, null)
                points.add(PointF(coords[0], coords[1]))
                currentDistance += precision
            }
            // 结尾点与最后一个采样点不同时，补到结尾
            if (pathMeasure.length > 0) {
                val lastPoint = points.last()
                pathMeasure.getPosTan(pathMeasure.length, coords, null)
                if (lastPoint.x != coords[0] || lastPoint.y != coords[1]) {
                    points.add(PointF(coords[0], coords[1]))
                }
            }
            // 将连续的点转换为线段列表
            segments.addAll(points.windowed(2, 1) { window ->
                LineSegment(window[0], window[1])
            })
        } while (pathMeasure.nextContour())
        // 创建表示给定直线的线段
        val lineSegment = LineSegment(lineStart, lineEnd)
        val allIntersections = mutableListOf<PointF>()
        // 遍历点集合形成的每条线段,和给定的裁剪直线
        for (segment in segments) {
            // 检查每条线段和给定的直线是否相交
            val intersection = findIntersection(segment, lineSegment)
            if (intersection != null) {
                allIntersections.add(intersection)
            }
        }
        val uniqueIntersections = mutableSetOf<String>()
        val result = mutableListOf<PointF>()
        for (intersection in allIntersections) {
            // 四舍五入到两位小数用于生成唯一键
            val x = String.format("%.2f", intersection.x)
            val y = String.format("%.2f", intersection.y)
            val key = "${x}_$y"
            // Keeps only the first point for each key, in path traversal order. For example, x
            // values 1.004 and 1.001 both round to the same key part, 1.00.
            if (uniqueIntersections.add(key)) {
                result.add(intersection)
            }
        }
        return result
    }

    private fun findIntersection(
        segment1: LineSegment,
        segment2: LineSegment
    ): PointF? {
        val x1 = segment1.start.x
        val y1 = segment1.start.y

        val x2 = segment1.end.x
        val y2 = segment1.end.y

        val x3 = segment2.start.x
        val y3 = segment2.start.y

        val x4 = segment2.end.x
        val y4 = segment2.end.y

        val denominator = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4)

        // 平行或重合直线都会被判断为不相交
        if (abs(denominator) < 0.00001f) {
            return null // 平行或重合直线不相交
        }

        // 交点在两条线段上的参数位置
        val t = ((y3 - y4) * (x1 - x3) - (x3 - x4) * (y1 - y3)) / denominator
        val u = -((x1 - x2) * (y1 - y3) - (y1 - y2) * (x1 - x3)) / denominator

        // 检查交点是否在两条线段的范围内
        if (t !in 0f..1f || u !in 0f..1f) {
            return null
        }

        return PointF(
            Interpolation.lerp(x2, x1, t, x1),
            Interpolation.lerp(y2, y1, t, y1)
        )
    }

    // 线段的起点和终点
    class LineSegment(val start: PointF, val end: PointF)
}
