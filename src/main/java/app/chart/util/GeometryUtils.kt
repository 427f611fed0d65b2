/*
 * Plain geometry and timeline helpers on PointEntity coordinates and KEntity dotTime values. slope
 * and pointAtDistance share one convention, infinite slope for a vertical line, so a slope from
 * one can drive the other. The three hit tests take a query point and return true on the first
 * shape or segment within reach; isNearPolyline measures each segment through the private
 * distanceToSegment.
 */
package app.chart.util

import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.PointEntity
import kotlin.math.pow

/**
 * 吸附到最接近的 step 倍数
 */
fun snapToStep(value: Double, step: Double?): Double {
    // A null or zero step leaves value unchanged; halves round up, so with step 5, 7 becomes 5
    // while 7.5 becomes 10.
    if (step == null || step == 0.0) return value
    val remainder = value % step
    return if (remainder / step >= 0.5) {
        value - remainder + step
    } else {
        value - remainder
    }
}

/**
 * 吸附到最接近的 step 倍数（Float版本）
 */
fun snapFloatToStep(value: Float, step: Double?): Float {
    if (step == null || step == 0.0) return value
    val stepFloat = step.toFloat()
    val remainder = value % stepFloat
    return if (remainder / stepFloat >= 0.5f) {
        value - remainder + stepFloat
    } else {
        value - remainder
    }
}

/**
 * 计算两点之间的欧几里得距离
 */
fun distance(point1: PointEntity, point2: PointEntity): Float {
    return kotlin.math.sqrt(
        (point2.x.toDouble() - point1.x).pow(2.0) + (point2.y.toDouble() - point1.y).pow(2.0)
    ).toFloat()
}

/**
 * 计算从起点(start)沿给定斜率(angle)方向移动一定距离(distance)后的点
 */
fun pointAtDistance(start: PointEntity, angle: Float, distance: Float): PointEntity {
    // Any infinite slope, as slope gives for equal x, moves straight along y by distance.
    if (angle.isInfinite()) {
        return PointEntity(start.x, start.y + distance)
    }
    // dx is scaled so the moved length equals the absolute distance, and the sign of distance
    // picks the direction: slope 1 with distance 1.414 moves by (1, 1).
    val dx = kotlin.math.abs(distance) / kotlin.math.sqrt(1 + angle * angle)
    val finalDx = if (distance > 0) dx else -dx
    val finalDy = if (distance > 0) angle * dx else -angle * dx
    return PointEntity(x = start.x + finalDx, y = start.y + finalDy)
}

/**
 * 计算两点之间的斜率
 */
fun slope(start: PointEntity, end: PointEntity): Float {
    if (start.x == end.x) {
        return Float.POSITIVE_INFINITY
    }
    return (end.y - start.y) / (end.x - start.x)
}

/**
 * 点到线段的距离
 */
private fun distanceToSegment(pt: PointEntity, p1: PointEntity, p2: PointEntity): Float {
    val dx = p2.x - p1.x
    val dy = p2.y - p1.y
    // t places the projection of pt on p1 to p2, 0 at p1 and 1 at p2; beyond either end the
    // nearest endpoint is used. For (0,0)-(10,0), pt (-4,3) has t -0.4 and distance 5.
    val t = ((pt.x - p1.x) * dx + (pt.y - p1.y) * dy) / (dx * dx + dy * dy)

    val distance = when {
        t < 0f -> kotlin.math.hypot(pt.x - p1.x, pt.y - p1.y)
        t > 1f -> kotlin.math.hypot(pt.x - p2.x, pt.y - p2.y)
        else -> {
            val projX = p1.x + t * dx
            val projY = p1.y + t * dy
            kotlin.math.hypot(pt.x - projX, pt.y - projY)
        }
    }
    return distance
}

/**
 * Returns the index of the second entry, counting from the end, whose dotTime is positive, else
 * Int.MIN_VALUE; dotTime [5, 0, 3, 7] gives 2.
 */
fun findSecondLastPositive(array: List<KEntity>): Int {
    if (array.isEmpty()) return Int.MIN_VALUE
    var count = -1
    for (i in array.size - 1 downTo 0) {
        if (array[i].dotTime > 0) {
            count++
            if (count == 1) return i
        }
    }
    return Int.MIN_VALUE
}

/**
 * Strict comparison keeps the earliest pair on ties, and fewer than two entries give null. For
 * dotTime [0, 10, 40, 45] the result is (1, 2).
 */
fun maxTimeGapIndices(array: List<KEntity>): Pair<Int, Int>? {
    val n = array.size - 1
    var maxDiff = Long.MIN_VALUE
    var result: Pair<Int, Int>? = null

    for (i in 0 until n) {
        val diff = kotlin.math.abs(array[i + 1].dotTime - array[i].dotTime)
        if (diff > maxDiff) {
            maxDiff = diff
            result = i to (i + 1)
        }
    }

    return result
}

fun isAtOrRightOf(point1: PointEntity, point2: PointEntity): Boolean {
    return point2.x >= point1.x
}

/**
 * 判断点是否在四边形区域内
 */
fun isPointInQuad(x: Float, y: Float, points: List<PointEntity>): Boolean {
    if (points.size != 4) return false

    val pt = PointEntity(x, y)
    val p1 = points[0]
    val p2 = points[1]
    val p3 = points[2]
    val p4 = points[3]

    fun sign(a: PointEntity, b: PointEntity): Float {
        return (a.x - pt.x) * (b.y - pt.y) - (a.y - pt.y) * (b.x - pt.x)
    }

    val d1 = sign(p1, p2)
    val d2 = sign(p2, p3)
    val d3 = sign(p3, p4)
    val d4 = sign(p4, p1)

    // The point is inside when all four edges see it on the same side, which holds for corners
    // listed in order around a convex quad in either winding; a point on an edge counts as inside.
    return (d1 >= 0 && d2 >= 0 && d3 >= 0 && d4 >= 0) || (d1 <= 0 && d2 <= 0 && d3 <= 0 && d4 <= 0)
}

/**
 * 判断点是否在折线的阈值范围内
 */
fun isNearPolyline(x: Float, y: Float, polyline: List<PointEntity>, threshold: Float = 20f): Boolean {
    for (i in 0 until polyline.size - 1) {
        val p1 = polyline[i]
        val p2 = polyline[i + 1]
        val pt = PointEntity(x, y)
        if (distanceToSegment(pt, p1, p2) <= threshold) {
            return true
        }
    }
    return false
}

/**
 * 判断点是否在线段的阈值范围内（到直线的距离不超过阈值，且位于按阈值扩展后的线段坐标范围内）
 */
fun isNearSegments(
    x: Float,
    y: Float,
    points: List<PointEntity>,
    threshold: Float
): Boolean {
    if (points.size < 2) return false

    for (i in 0 until points.size - 1) {
        val p1 = points[i]
        val p2 = points[i + 1]

        val x1 = p1.x
        val y1 = p1.y
        val x2 = p2.x
        val y2 = p2.y

        val A = x
        val B = y
        val C = x1
        val D = y1
        val E = x2
        val F = y2

        val dx = E - C
        val dy = F - D

        // Distance from (A, B) to the infinite line through both points; for (0,0)-(10,0) and
        // (5,3) it is 3.
        val dist =
            kotlin.math.abs(dy * A - dx * B + E * D - F * C) / kotlin.math.sqrt(dy.pow(2) + dx.pow(
                2
            ))

        // The padded bounding box stops matches far past the ends: with (0,0)-(10,0), point (15,1)
        // and threshold 2, dist is 1 but x exceeds 12.
        val inXRange = (A >= minOf(C, E) - threshold && A <= maxOf(C, E) + threshold)
        val inYRange = (B >= minOf(D, F) - threshold && B <= maxOf(D, F) + threshold)

        if (dist <= threshold && inXRange && inYRange) {
            return true
        }
    }
    return false
}

fun pixelDistance(width: Int, height: Int): Float {
    return kotlin.math.sqrt(((width * width) + (height * height)).toDouble()).toFloat()
}

fun computeTimeStep(ratio: Float, startTime: Long, endTime: Long, number: Int, end: Float, m: Int): Long {
    return if (endTime > startTime) {
        // Divides before multiplying, so it truncates: range 0 to 1000, number 3, m 2 gives 666;
        // number 0 throws ArithmeticException.
        startTime + (endTime - startTime) / number * m
    } else {
        -1L
    }
}
