/*
 * Packs many small one-argument functions into one class: each instance fixes a kind when built,
 * and every invoke call switches on that kind, casts its single argument to the type that branch
 * needs, and then either forwards it to a call or returns a value built from it. The immutable
 * kind is the only state, so one instance always takes the same branch.
 */
package app.bridge2

import android.graphics.PointF
import android.view.View

import errors.ErrorReport

import com.facebook.common.closeables.a
import com.facebook.fresco.vito.source.ImageSourceProvider
import com.facebook.react.ReactHost
import com.facebook.react.common.mapbuffer.MapBuffer
import com.facebook.react.common.mapbuffer.ReadableMapBuffer
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactHostDelegate
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsLocalAccessor
import com.swmansion.rnscreens.ScreenStack

import session.CallSession

import java.io.Closeable

import coroutines.CallFlowHandler
import coroutines.ContextMarker

import kotlin.coroutines.CoroutineContext
import kotlin.time.a
import kotlin.time.b
import kotlin.time.c
import kotlin.time.d
import kotlin.time.e
import kotlin.time.f

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.a as serialA
import kotlinx.serialization.descriptors.b as serialB
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

import tracking.TrackedHandler
import tracking.TrackerState

import states.StateChecks

import screens.ScreenEntry
import screens.StackScreenEntry

class FunctionDispatcher(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * A wrong argument type fails with ClassCastException at the cast, before any call is made;
     * for example, kind 23 given a String throws instead of returning a view id.
     */
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> (p0 as Closeable).a()
            1 -> ImageSourceProvider.a(p0 as String)
            2 -> ReactNativeFeatureFlagsLocalAccessor.b(p0 as String)
            3 -> ReactNativeFeatureFlagsLocalAccessor.a(p0 as String)
            // Kind 4 only checks that the argument is an ErrorReport, and its result is always
            // CallSession.DEFAULT whatever the report holds.
            4 -> {
                p0 as ErrorReport
                CallSession.DEFAULT
            }
            5 -> ReactHost.a(p0 as Boolean)
            6 -> ReadableMapBuffer.a(p0 as MapBuffer.Entry)
            7 -> DefaultReactHost.b(p0 as Exception)
            8 -> DefaultReactHost.a(p0 as Exception)
            9 -> DefaultReactHost.c(p0 as Exception)
            10 -> DefaultReactHostDelegate.a(p0 as Exception)
            // The first cast requires a coroutine context element, and the safe cast then gives
            // null for any element of another type, so kinds 11 and 12 act as type filters.
            11 -> (p0 as CoroutineContext.Element) as? CallFlowHandler
            12 -> (p0 as CoroutineContext.Element) as? ContextMarker
            13 -> (p0 as Char).f()
            14 -> (p0 as Char).e()
            15 -> (p0 as Char).a()
            16 -> (p0 as Char).d()
            17 -> (p0 as Char).c()
            18 -> (p0 as Char).b()
            19 -> (p0 as ClassSerialDescriptorBuilder).serialA()
            20 -> (p0 as ClassSerialDescriptorBuilder).serialB()
            21 -> JsonElementSerializer.a(p0 as ClassSerialDescriptorBuilder)
            22 -> JsonObject.a(p0 as Map.Entry<*, *>)
            23 -> (p0 as View).id
            // The result is true only when the handler's state passes StateChecks.isActive and the
            // handler is not marked ignored, so an active but ignored handler gives false.
            24 -> {
                val screen = p0 as TrackedHandler
                val companion: PointF = TrackerState.SHARED_POINT
                StateChecks.isActive(screen.state) && !screen.ignored
            }
            25 -> {
                val screen = p0 as ScreenEntry
                val t0 = ScreenStack.t0
                screen.resolve()
            }
            // Unlike kind 25, this returns the entry itself narrowed to StackScreenEntry, and an
            // entry of any other ScreenEntry subtype throws ClassCastException.
            26 -> {
                val screen = p0 as ScreenEntry
                val t0 = ScreenStack.t0
                screen as StackScreenEntry
            }
            else -> {
                // Any kind outside 0 to 26 lands here: the argument must be a Number, and the
                // result is always 0.0f regardless of its value.
                p0 as Number
                0.0f
            }
        }
}
