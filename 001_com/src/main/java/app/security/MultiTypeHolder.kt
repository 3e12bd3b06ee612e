/*
 * Implements many unrelated callback and factory interfaces in one class whose behavior depends on
 * what was stored in value. Each interface method casts value to the single type it needs, so only
 * the methods that match how an instance was built can succeed, and the rest fail at the cast. The
 * constructors and fromKeyset choose what value holds and tag it with a kind, and the PDF
 * dictionary constructor also fills securityHandler. No method here reassigns value, so what a
 * constructor stores stays in place unless a caller sets the public field.
 */
package app.security

import pdf.PdfDictionary
import pdf.PdfName
import pdf.PdfString

import encryption.HandlerRegistry

import animation.InterpolatedAnimation
import animation.ListAnimation
import animation.ValueAnimation

import frames.FrameEntry

import network.HttpCall
import network.HttpCallback
import network.HttpResponse
import network.ResponseFuture

import failures.HttpStatusException

import supply.ValueSupplier

import model.AnimatableSource

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.widget.TextView

import androidx.biometric.FingerprintDialogFragment
import androidx.biometric.n_2
import androidx.lifecycle.J_2

import pipeline.TransformStep

import crypto.CryptoFactory

import menu.MenuCallback
import menu.PanelMenu

import stream.StreamCollector
import stream.ValueStream

import collectors.ContextCheckingCollector

import panel.PanelHost

import keys.PrefixType
import keys.TemplateProto

import params.KeyParameters

import util.EnumOrdinals

import encoding.JsonEncoderConfig
import encoding.JsonStreamEncoder

import transform.Transform
import transform.TransformSink

import payload.Payload

import holder.ContextHolder

import compat.CompatResources

import text.TextHelper

import arrays.ArrayCopies

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.security.AlgorithmParameters
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Locale

import kotlin.coroutines.coroutineContext

/**
 * Only toString reads kind. The constructors set it to 2 with no argument, 3 for a PDF dictionary,
 * 8 for checked public keys, 13 for a TextView helper and 16 for a collect block, and fromKeyset
 * sets 15.
 */
class MultiTypeHolder(
    @JvmField var value: Any?,
    @JvmField val kind: Int,
) : ValueSupplier, HttpCallback, AnimatableSource, J_2, TransformStep, CryptoFactory, MenuCallback, ValueStream {
    /**
     * The security handler built for the filter of a kind 3 holder's dictionary, or null when no
     * handler is registered for that filter.
     */
    @JvmField var securityHandler: Any? = null

    /**
     * Value is left null here, so it must be assigned through the public field before any method
     * that casts it is called.
     */
    constructor() : this(null, 2)

    /**
     * Reads the dictionary's filter entry, turning a PdfName into its name, a PdfString into its
     * string, and anything else or a missing entry into a null key. The handler class registered
     * under that key is created through its no-argument constructor, and each reflection failure
     * is rethrown wrapped in RuntimeException. An unregistered key leaves securityHandler null.
     */
    constructor(v: PdfDictionary) : this(v, 3) {
        val safe = HandlerRegistry.INSTANCE
        val filter = v.getItem(PdfName.FILTER)
        val key =
            when (filter) {
                is PdfName -> filter.name
                is PdfString -> filter.getString()
                else -> null
            }
        val handlerClass = safe.handlers[key] as Class<*>?
        if (handlerClass != null) {
            try {
                securityHandler = handlerClass.getDeclaredConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }
    }

    constructor(view2: TextView) : this(TextHelper(view2), 13)

    /**
     * The keys are validated by checkPublicKeys before the primary constructor runs, so an invalid
     * key array fails construction and no holder is created.
     */
    constructor(params: KeyParameters?, bs: Array<ByteArray?>) : this(checkPublicKeys(params, bs), 8)

    constructor(block: suspend (ContextCheckingCollector) -> Unit) : this(block, 16)

    companion object {
        // Builds a key template from a type name and serialized value bytes. Each of the three
        // setters on builder.v is preceded by builder.c(), and the template returned by
        // builder.a() is stored as a kind 15 holder.
        @JvmStatic
        fun fromKeyset(
            s: String,
            b: ByteArray,
        ): MultiTypeHolder {
            val builder = TemplateProto.newBuilder()
            builder.c()
            TemplateProto.setTypeName(builder.v as TemplateProto, s)
            val valueBytes = com.google.crypto.tink.shaded.protobuf.i_2.f(b, 0, b.size)
            builder.c()
            TemplateProto.setValue(builder.v as TemplateProto, valueBytes)
            val m0 =
                when (EnumOrdinals.ordinal(1)) {
                    0 -> PrefixType.TINK
                    1 -> PrefixType.LEGACY
                    2 -> PrefixType.RAW
                    3 -> PrefixType.CRUNCHY
                    else -> throw IllegalArgumentException("Unknown output prefix type")
                }
            builder.c()
            TemplateProto.setOutputPrefix(builder.v as TemplateProto, m0)
            return MultiTypeHolder(builder.a() as TemplateProto, 15)
        }

        // Checks run in a fixed order: null params, then any null entry, then the entry count
        // against keyCount, then each entry's length against keyLength. A null entry is therefore
        // reported even when the count is also wrong. With keyCount 2 and keyLength 32, two
        // 32-byte arrays pass, while a 31-byte entry throws "wrong publicKey format". The checked
        // array goes through ArrayCopies.deepCopy, and that result becomes the holder's value.
        private fun checkPublicKeys(
            params1: KeyParameters?,
            publicBytes1: Array<ByteArray?>,
        ): Any? {
            if (params1 == null) {
                throw NullPointerException("params == null")
            }
            var i = 0
            while (i < publicBytes1.size) {
                if (publicBytes1[i] == null) {
                    throw NullPointerException("publicKey byte array == null")
                }
                i++
            }
            if (publicBytes1.size != params1.keyCount) {
                throw IllegalArgumentException("wrong publicKey size")
            }
            i = 0
            while (i < publicBytes1.size) {
                if (publicBytes1[i]!!.size != params1.keyLength) {
                    throw IllegalArgumentException("wrong publicKey format")
                }
                i++
            }
            return ArrayCopies.deepCopy(publicBytes1)
        }
    }

    /**
     * Requires value to be a ContextHolder whose context is a Context; either cast fails
     * otherwise.
     */
    override fun get(): Any? = (value as ContextHolder).context as Context

    /**
     * Kind 0 expects value to be a CancellationSource and prints, for example,
     * app.security.MultiTypeHolder@1b6d3586[cancellationRequested=false]. Every other kind uses
     * the default Object format.
     */
    override fun toString(): String =
        when (kind) {
            0 -> {
                val locale = Locale.US
                buildString {
                    append(MultiTypeHolder::class.java.name)
                    append("@")
                    append(Integer.toHexString(hashCode()))
                    append("[cancellationRequested=")
                    append((value as CancellationSource).isCancellationRequested().toString())
                    append("]")
                }
            }
            else -> super.toString()
        }

    /**
     * The first frame decides the animation type: a static first frame gives a ListAnimation over
     * the whole list, and any other gives an InterpolatedAnimation. An empty list throws
     * IndexOutOfBoundsException at index 0.
     */
    override fun createAnimation(): ValueAnimation {
        val argsList = value as ArrayList<*>
        if ((argsList[0] as FrameEntry).isStatic()) {
            return ListAnimation(argsList, 1)
        }
        return InterpolatedAnimation(argsList)
    }

    override fun isStatic(): Boolean {
        val argsList = value as ArrayList<*>
        // The size check runs first, so an empty list returns false instead of throwing, and a
        // list of two static frames is still not static.
        return argsList.size == 1 && (argsList[0] as FrameEntry).isStatic()
    }

    override fun getFrames(): List<*> = value as ArrayList<*>

    /**
     * Returns false for every panel and item.
     */
    override fun onItemSelected(
        ev: PanelMenu,
        item: MenuItem,
    ): Boolean = false

    /**
     * Wraps the downstream collector with the caller's coroutine context and runs the stored block
     * on it. The finally step releases the wrapper even when the block throws or is cancelled.
     */
    override suspend fun collect(collector: StreamCollector) {
        val safeCollector = ContextCheckingCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (value as suspend (ContextCheckingCollector) -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * These three factories look the algorithm up only in the Provider held in value, so an
     * algorithm that provider lacks throws NoSuchAlgorithmException even when another installed
     * provider has it.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun createMessageDigest(str: String): MessageDigest = MessageDigest.getInstance(str, value as Provider)

    @Throws(NoSuchAlgorithmException::class)
    override fun createAlgorithmParameters(str: String): AlgorithmParameters = AlgorithmParameters.getInstance(str, value as Provider)

    @Throws(NoSuchAlgorithmException::class)
    override fun createSignature(str: String): Signature = Signature.getInstance(str, value as Provider)

    /**
     * Each call builds a fresh encoder from the JsonEncoderConfig in value. Finish and flush run
     * before the writer is read, so buffered output is included in the returned string.
     */
    fun encode(o1: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = value as JsonEncoderConfig
            val encoder =
                JsonStreamEncoder(stringWriter, config.typeEncoders, config.valueEncoders, config.fallbackEncoder, config.skipNulls)
            encoder.add(o1)
            encoder.finish()
            encoder.writer.flush()
        } catch (e: IOException) {
            // On failure the output written so far is returned.
        }
        return stringWriter.toString()
    }

    /**
     * Composes the held transform with f, in that order, and passes the result and the payload to
     * the sink. The casts throw unless o1 is a Payload and o2 is a TransformSink.
     */
    override fun apply(
        f: Transform,
        o1: Any?,
        o2: Any?,
    ): Any? {
        val payload = o1 as Payload
        return (o2 as TransformSink).accept((value as Transform).compose(f), payload)
    }

    /**
     * This method always throws. The message names the filter the same way the kind 3 constructor
     * builds its key, and a filter that is neither PdfName nor PdfString appends null, giving "No
     * security handler for filter null".
     */
    @Throws(IOException::class)
    fun throwMissingHandler() {
        val builder = StringBuilder("No security handler for filter ")
        val filterName = PdfName.FILTER
        val filter = (value as PdfDictionary).getItem(filterName)
        val s =
            builder.append(
                if (filter !is PdfName) {
                    if (filter is PdfString) filter.getString() else null
                } else {
                    filter.name
                },
            ).toString()
        throw IOException(s)
    }

    override fun onFailure(
        call: HttpCall,
        e: Throwable,
    ) {
        (value as ResponseFuture<*>).completeExceptionally(e)
    }

    /**
     * Only a successful raw response completes the future with its body. Any other status
     * completes it exceptionally with an HttpStatusException wrapping the response, so an error
     * body never arrives as a normal result.
     */
    override fun onResponse(
        call: HttpCall,
        resp: HttpResponse,
    ) {
        val successful = resp.raw.isSuccessful
        @Suppress("UNCHECKED_CAST")
        val future = value as ResponseFuture<Any?>
        if (successful) {
            future.complete(resp.body)
            return
        }
        future.completeExceptionally(HttpStatusException(resp))
    }

    /**
     * If the toolbar menu is showing, this reports panel 108 closed and stops. Otherwise it asks
     * the callback to prepare panel 0 and opens panel 108 only when preparation returns true.
     */
    override fun onModeChange(menu2: PanelMenu) {
        val host = value as PanelHost
        val showing = host.decor.toolbar.isMenuShowing()
        val callback = host.callback
        if (showing) {
            callback.onPanelClosed(108, menu2)
            return
        }
        if (callback.onPreparePanel(0, null, menu2)) {
            callback.onMenuOpened(108, menu2)
        }
    }

    /**
     * The pending runnable is removed first and reposted 2000 ms later at the end, so every call
     * restarts that timer.
     */
    override fun s(tabName: Any?) {
        val state = tabName as Int
        val fpdf = value as FingerprintDialogFragment
        val handler1 = fpdf.c
        val runnable = fpdf.v
        handler1.removeCallbacks(runnable)
        val dialog = (value as FingerprintDialogFragment).z
        if (dialog != null) {
            // The previous state stored in w.q and the new state choose the icon: 0 to 1, 2 to 1
            // and 1 to 3 use resource 2131230921, and 1 to 2 uses 2131230920. Any other pair, or a
            // null context, picks no icon, which leaves the image and the stored state unchanged.
            val oldState0 = (value as FingerprintDialogFragment).w.q
            var icon: Drawable? = null
            val context = (value as FingerprintDialogFragment).context
            if (context != null) {
                val icon1 = 2131230921
                icon =
                    if (oldState0 == 0 && state == 1) {
                        CompatResources.getDrawable(context, icon1)
                    } else {
                        if (oldState0 == 1 && state == 2) {
                            CompatResources.getDrawable(context, 2131230920)
                        } else {
                            if (oldState0 == 2 && state == 1 || oldState0 == 1 && state == 3) {
                                CompatResources.getDrawable(context, icon1)
                            } else {
                                null
                            }
                        }
                    }
            }
            if (icon != null) {
                dialog.setImageDrawable(icon)
                // Only the transitions 1 -> 2 and 2 -> 1 animate the icon.
                if ((oldState0 != 0 || state != 1) && (oldState0 == 1 && state == 2 || oldState0 == 2 && state == 1)) {
                    n_2.a(icon)
                }
                (value as FingerprintDialogFragment).w.q = state
            }
        }
        // The text color is set even when the dialog image is null: state 2 uses color x and every
        // other state uses color y.
        val rawInput = (value as FingerprintDialogFragment).X
        if (rawInput != null) {
            rawInput.setTextColor(if (state == 2) (value as FingerprintDialogFragment).x else (value as FingerprintDialogFragment).y)
        }
        handler1.postDelayed(runnable, 2000L)
    }
}
