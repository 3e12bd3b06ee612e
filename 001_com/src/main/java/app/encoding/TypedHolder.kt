/*
 * Holds one untyped target object and an integer kind, and serves many unrelated callback and
 * helper interfaces by casting that target to whatever each method needs. The largest part writes
 * ASN.1 tag-length-value bytes to a target OutputStream. writeObject and writePrimitive let an
 * element encode itself, and the element calls back into writeTag, writeLength and writeEncoded,
 * which end in the single-byte and range write methods. Other methods parse Lottie animations
 * through a temp cache file, relay Retrofit, promise and menu callbacks, emit React Native events
 * and drive RecyclerView item animations. The chosen constructor fixes kind and target, so any
 * method that casts target to a different type throws.
 */
package app.encoding

import F9.W_2
import H7.S_2
import Q3.D_2
import Q3.q0_2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import retrofit2.Response
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import x0.h_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.biometric.BiometricFragment
import androidx.core.view.B_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.solletor.accertify.InMobileModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.fullstory.FS
import com.belnevio.InMobileException
import com.belnevio.InMobileStringObjectMapCallback
import android.content.ClipDescription
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Enumeration
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import callbacks.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import retrofit2.HttpException
import androidx.recyclerview.widget.L0
import androidx.recyclerview.widget.V
import androidx.recyclerview.widget.w
import androidx.recyclerview.widget.h
import androidx.recyclerview.widget.l
import androidx.biometric.d
import androidx.biometric.f
import androidx.biometric.v

open class TypedHolder : L3.a_2, K3.f_2, retrofit2.Callback<Any?>, U6.e_2, Observer<Any?>, c3.c_2, g4.d_2, MenuPresenter.Callback, j8.e_2, InMobileStringObjectMapCallback, v5.c_2 {
    /**
     * kind is read by write and writeLength; the other constructors record 5, 6, 11 or 13 for the
     * target shape they built.
     */
    @JvmField
    val kind : Int
    /**
     * The one shared object that every method casts to its own expected type.
     */
    @JvmField
    var target : Any? = null

    companion object {
        const val DEFAULT_KIND = 0

        /**
         * Picks a writer by exact, case-sensitive match: "DER" gives S_2 with 0, "DL" gives S_2
         * with 1, and any other string, such as "BER" or "der", gives a plain TypedHolder of kind
         * 2 over the stream.
         */
        @JvmStatic
        fun forEncoding(stream: OutputStream, encoding: String): TypedHolder {
            if (encoding == "DER") {
                return S_2(stream, 0)
            }
            if (encoding == "DL") {
                return S_2(stream, 1)
            }
            return TypedHolder(stream, 2)
        }
    }

    /**
     * Leaves target null, so each method that casts target throws until target is assigned.
     */
    constructor(kind : Int){
        this.kind = kind
    }
    constructor(target : Any?,kind : Int){
        this.kind = kind
        this.target = target
    }
    /**
     * The third argument is not read; only kind and target are stored.
     */
    constructor(kind : Int,target : Any?,ignore:Any?)
    {
        this.kind = kind
        this.target = target
    }
    //5
    constructor(){
        // Kind 5 builds a lookup from two-letter lowercase codes to N5.b_2 constants; a code not
        // listed returns null from the map, and "gb" and "uk" both give Two.
        this.kind = 5
        var temp : HashMap<String,N5.b_2> = HashMap()
        this.target = temp
        temp.set("ae", N5.b_2.Three)
        temp.set("au", N5.b_2.One)
        temp.set("at", N5.b_2.Five)
        temp.set("be", N5.b_2.Two)
        temp.set("br", N5.b_2.Three)
        temp.set("bg", N5.b_2.Five)
        temp.set("ca", N5.b_2.One)
        temp.set("ch", N5.b_2.One)
        temp.set("cn", N5.b_2.Four)
        temp.set("cy", N5.b_2.Five)
        temp.set("cz", N5.b_2.Two)
        temp.set("de", N5.b_2.Two)
        temp.set("dk", N5.b_2.Two)
        temp.set("ee", N5.b_2.Four)
        temp.set("es", N5.b_2.Two)
        temp.set("fi", N5.b_2.Two)
        temp.set("fr", N5.b_2.Two)
        temp.set("gb", N5.b_2.Two)
        temp.set("gr", N5.b_2.Two)
        temp.set("hr", N5.b_2.Five)
        temp.set("hu", N5.b_2.Five)
        temp.set("ie", N5.b_2.Two)
        temp.set("is", N5.b_2.Five)
        temp.set("it", N5.b_2.Two)
        temp.set("jp", N5.b_2.One)
        temp.set("kr", N5.b_2.One)
        temp.set("li", N5.b_2.Five)
        temp.set("lt", N5.b_2.Five)
        temp.set("lu", N5.b_2.Five)
        temp.set("lv", N5.b_2.Five)
        temp.set("mt", N5.b_2.Five)
        temp.set("nl", N5.b_2.Two)
        temp.set("no", N5.b_2.Five)
        temp.set("pl", N5.b_2.Five)
        temp.set("pt", N5.b_2.Five)
        temp.set("ro", N5.b_2.Five)
        temp.set("ru", N5.b_2.One)
        temp.set("se", N5.b_2.Five)
        temp.set("si", N5.b_2.Five)
        temp.set("sk", N5.b_2.Five)
        temp.set("uk", N5.b_2.Two)
        temp.set("us", N5.b_2.Three)
    }
    //13
    constructor(produceNewData: Function1<*, *>){
        // Kind 13 keeps the function as target without calling it.
        this.kind = 13
        this.target = produceNewData
    }
    //11
    constructor(view: View){
        // Kind 11 picks the target by platform level: from Android R (API 30) it is a B_2 whose v
        // field is set to the view, and earlier it is an ObjectHolder wrapping the view.
        this.kind = 11
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = B_2(view)
            controller.v = view
            controller
        } else {
            ObjectHolder(view)
        }
    }
    //6
    constructor(inputUri: Uri, metadata: ClipDescription, linkUri: Uri) : this(6) {
        // Kind 6 is already set by the delegated constructor; from API 25 (N_MR1) V.f_2 receives
        // the three values, and earlier B.c_2 receives them plus 13.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            V.f_2(inputUri, metadata, linkUri)
        } else {
            B.c_2(inputUri, metadata, linkUri, 13)
        }
    }


    /**
     * Hands the menu to s on the b_2 target; the closing flag is not passed on.
     */
    override fun onCloseMenu(menu: MenuBuilder, closing: Boolean) {
        (target as androidx.appcompat.app.b_2).s(menu)
    }

    /**
     * b, c, f, q and r each return one File field of the X3.d_2 target, namely d, f, e, c and b in
     * that order.
     */
    override fun b(): File? {
        return (this.target as X3.d_2).d
    }
    override fun c(): File? {
        return (this.target as X3.d_2).f
    }
    /**
     * Reads the size first, then passes index and bytes to b and calls reset, so the result is the
     * size held before this call; for example, 12 held gives 12, whatever bytes contains.
     */
    override fun d(index: Int, bytes: ByteArray?): Int {
        var encoder  =(this.target as k8.f_2)
        var size  = encoder.size()
        encoder.b(index, bytes)
        reset()
        return size
    }
    override fun e(bytes: ByteArray, offset: Int, length: Int) {
        (this.target as k8.f_2).write(bytes,offset,length)
    }
    override fun f(): File? {
        return (this.target as X3.d_2).e
    }
    /**
     * Returns null when the a field is null, otherwise its w field cast to D_2.
     */
    override fun g(): q0_2? {
        var result  = (this.target as X3.d_2).a
        if(result == null)
            return null
        else return result.w as D_2?
    }
    override fun h(value: Byte) {
        (this.target as k8.f_2).write(value.toInt())
    }
    /**
     * Answers the constant text "NULL" whatever the target holds.
     */
    override fun i(): String? {
        return "NULL"
    }
    override fun j(): Int {
        return (this.target as k8.f_2).size()
    }
    /**
     * Appends item to the ArrayList target, with duplicates and nulls included; source and that
     * are ignored and the result is null.
     */
    override fun k(source: d4.f_2?, item: Any?, that: Any?): Any? {
        (this.target as ArrayList<Any?>).add(item)
        return null
    }
    /**
     * An error whose code b is -105 rejects with the DuplicateResourceError code, and any other
     * error rejects with the general code; both carry error.c as the message. With no error, the
     * promise resolves with a map whose "url" entry may be null.
     */
    override fun l(url: String?, error: G0.a_2?) {
        var promise : Promise = target as Promise
        if (error != null) {
            if (error.b == -105) {
                promise.reject("RNBranch::Error::DuplicateResourceError", error.c)
            } else {
                promise.reject("RNBranch::Error", error.c)
            }
        } else {
            val params: WritableMap = WritableNativeMap()
            params.putString("url", url)
            promise.resolve(params)
        }
    }
    /**
     * Forwards the submenu to the window callback of the k0 field and skips it when
     * FS.getWindowCallback returns null; it returns true either way.
     */
    override fun onOpenSubMenu(menu: MenuBuilder) : Boolean {
        val wrapped = FS.getWindowCallback((target as androidx.appcompat.app.b_2).k0)
        if (wrapped != null) {
            wrapped.onMenuOpened(108, menu)
        }
        return true
    }
    /**
     * Retrofit counts only status 200 to 299 as successful, so a 404 resumes the continuation with
     * an HttpException, while a 204 resumes with success even though the body is null.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: Response<Any?>) {
        if(!response.isSuccessful){
            (target as CancellableContinuation<Any?>).resumeWith(Result.failure(HttpException(response)))
        }else{
            (target as CancellableContinuation<Any?>).resumeWith(Result.success( response.body() ))
        }
    }
    /**
     * Reads the v field of a and casts it to File.
     */
    override fun o(): File? {
        return (this.target as X3.d_2).a.v as File?
    }
    /**
     * Network or conversion failures resume the same continuation with the throwable as the
     * failure.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, e: Throwable) {
        (this.target as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
    }
    override fun q(): File? {
        return (this.target as X3.d_2).c
    }
    override fun r(): File? {
        return (this.target as X3.d_2).b
    }
    override fun reset() {
        (this.target as k8.f_2).reset()
    }
    /**
     * A null value throws at the !!, and false does nothing. Only true runs the BiometricFragment
     * steps in order: f with 13 and a string resource, then d with 2, then f(false) on its v
     * field, which must be non-null.
     */
    override fun onChanged(value : Any?) {
        if (value!! as Boolean) {
            (this.target as BiometricFragment).let {
                if (Build.VERSION.SDK_INT <= 28) {
                    it.v!!.javaClass
                }
                it.v!!.javaClass
                it.f(13, it.getString(2131886232))
                it.d(2)
                it.v!!.f(false)
            }
        }
    }
    /**
     * Passes the bundle to a with "clx" and "_ae"; the target must also be a C3.c_2, or the second
     * cast throws.
     */
    override fun C(bundle: Bundle) {
        ((this.target as C3.b_2) as C3.c_2).a("clx", "_ae", bundle)
    }
    /**
     * Returns a new b3.d_2 on each call; the context is reached through casts to I0.d_2 and G.j_2,
     * so a mismatch in either throws before the object is built.
     */
    override fun zza(): Any? {
        val context = ((this.target as I0.d_2).v as G.j_2).c as Context
        ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").plus("AppUpdateListenerRegistry")
        IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
        val registry = b3.d_2()
        HashSet<Any?>()
        context.applicationContext
        return registry
    }

    /**
     * Reports only whether e is null, as "success" or "error", to the module found on the
     * ResultCallback target; the map is not read.
     */
    override fun onComplete(map: MutableMap<Any?, Any?>?, e: InMobileException?) {
        var module: InMobileModule = (this.target as ResultCallback).module
        if(e == null){
            InMobileModule.emitLogResult(module,"success")
        }else{
            InMobileModule.emitLogResult(module,"error")
        }
    }

    /**
     * Kind 1 requires a ByteArrayOutputStream target, and every other kind accepts any
     * OutputStream; in both cases OutputStream.write keeps only the low eight bits of value.
     */
    @Throws(IOException::class)
    open fun write(value: Int) {
        when (kind) {
            1 -> (target as ByteArrayOutputStream).write(value)
            else -> (target as OutputStream).write(value)
        }
    }

    /**
     * Multi-byte output from writeEncoded and writeTag comes through here, so the target must be
     * an OutputStream for every kind.
     */
    @Throws(IOException::class)
    open fun write(bytes: ByteArray, offset: Int, length: Int) {
        (target as OutputStream).write(bytes, offset, length)
    }

    /**
     * Each element must be an H7.d_2 and is written as its primitive with its tag, in enumeration
     * order, until the enumeration runs out.
     */
    @Throws(IOException::class)
    open fun writeElements(elements: Enumeration<*>) {
        while (elements.hasMoreElements()) {
            writePrimitive((elements.nextElement() as H7.d_2).toASN1Primitive(), true)
        }
    }

    /**
     * Writes the identifier, then the length, then the contents; with withTag false, only the
     * length and contents go out. For example, tag 0x04 with three content bytes gives 04 03
     * followed by those bytes.
     */
    @Throws(IOException::class)
    open fun writeEncoded(tag: Int, withTag: Boolean, contents: ByteArray) {
        if (withTag) {
            write(tag)
        }
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    /**
     * Same layout, but the tag is always written; an empty contents array gives the tag and a
     * single zero length byte.
     */
    @Throws(IOException::class)
    open fun writeEncoded(tag: Int, contents: ByteArray) {
        write(tag)
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    // indefinite length: 0x80 instead of a length, then the elements and two zero bytes
    @Throws(IOException::class)
    open fun writeIndefinite(withTag: Boolean, tag: Int, elements: Array<H7.d_2>) {
        if (withTag) {
            write(tag)
        }
        write(128)
        for (element in elements) {
            writePrimitive(element.toASN1Primitive(), true)
        }
        write(0)
        write(0)
    }

    /**
     * Needs a ByteArrayOutputStream target; x is set to true on the F9.o_2 wrapper before the
     * object writes itself through k.
     */
    @Throws(IOException::class)
    open fun writeNested(obj: F9.q_2) {
        val out = F9.o_2(target as ByteArrayOutputStream, 1)
        out.x = true
        obj.k(out)
    }

    // lengths above 127 use the long form: a byte count with the high bit set, then the length bytes
    @Throws(IOException::class)
    open fun writeLength(length: Int) {
        // Both kinds encode lengths the same way. For example, 300 shifts to 1 and then to 0, so
        // count is 2 and the bytes are 0x82, 0x01, 0x2C; 128 gives 0x81, 0x80, while 127 or less
        // is one byte, such as 0x7F.
        when (kind) {
            1 -> {
                if (length > 127) {
                    var remaining = length
                    var count = 1
                    while (true) {
                        remaining = remaining ushr 8
                        if (remaining == 0) {
                            break
                        }
                        count++
                    }
                    // The length bytes follow the count byte most significant first, and toByte
                    // cuts each one to eight bits.
                    write((count or 0x80).toByte().toInt())
                    var shift = (count - 1) * 8
                    while (shift >= 0) {
                        write((length shr shift).toByte().toInt())
                        shift -= 8
                    }
                    return
                }
                write(length.toByte().toInt())
            }
            else -> {
                if (length > 127) {
                    var remaining = length
                    var count = 1
                    while (true) {
                        remaining = remaining ushr 8
                        if (remaining == 0) {
                            break
                        }
                        count++
                    }
                    write((count or 0x80).toByte().toInt())
                    var shift = (count - 1) * 8
                    while (shift >= 0) {
                        write((length shr shift).toByte().toInt())
                        shift -= 8
                    }
                    return
                }
                write(length.toByte().toInt())
            }
        }
    }

    @Throws(IOException::class)
    open fun writeObject(obj: F9.d_2?) {
        // A null element is refused with an IOException rather than being skipped.
        if (obj == null) {
            throw IOException("null object detected")
        }
        // The primitive drives its own encoding by calling back into this writer through k.
        obj.toASN1Primitive().k(this)
    }

    @Throws(IOException::class)
    open fun writePrimitive(primitive: H7.o_2, withTag: Boolean) {
        primitive.i(this, withTag)
    }

    // tag numbers of 31 and above follow in base 128, the high bit marking continuation bytes
    @Throws(IOException::class)
    open fun writeTag(flags: Int, tagNo: Int) {
        var tag = tagNo
        // Below 31 the tag number shares the identifier byte with flags; for example, flags 0x30
        // and tag 5 give 0x35.
        if (tag < 31) {
            write(flags or tag)
            return
        }
        write(flags or 0x1f)
        // Tags 31 to 127 fit in one following byte with the high bit clear; for example, 40 gives
        // flags or 0x1f and then 40.
        if (tag < 128) {
            write(tag)
            return
        }
        // Five bytes hold 35 bits, enough for any non-negative Int in seven-bit groups, and pos
        // moves left so the most significant group comes first. For tag 200, bytes[4] is 0x48, the
        // shift leaves 1, which is stored as 0x81 in bytes[3], so 0x81 0x48 are written.
        val bytes = ByteArray(5)
        var pos = 4
        bytes[4] = (tag and 0x7f).toByte()
        do {
            tag = tag shr 7
            pos--
            bytes[pos] = ((tag and 0x7f) or 0x80).toByte()
        } while (tag > 127)
        write(bytes, pos, 5 - pos)
    }

    @Throws(IOException::class)
    open fun writeTag(flags: Int, tagNo: Int, withTag: Boolean) {
        // Same encoding as writeTag(flags, tagNo), but it writes nothing when withTag is false.
        if (!withTag) {
            return
        }
        var tag = tagNo
        if (tag < 31) {
            write(flags or tag)
            return
        }
        write(flags or 0x1f)
        if (tag < 128) {
            write(tag)
            return
        }
        val bytes = ByteArray(5)
        var pos = 4
        bytes[4] = (tag and 0x7f).toByte()
        do {
            tag = tag shr 7
            pos--
            bytes[pos] = ((tag and 0x7f) or 0x80).toByte()
        } while (tag > 127)
        write(bytes, pos, 5 - pos)
    }

    @Throws(IOException::class)
    open fun parseAnimationStream(
        context: Context?,
        filePath: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?,
    ): LottieResult<LottieComposition> {
        // A missing content type is treated as JSON.
        val inputMime = contentType ?: "application/json"
        val cache = this.target as ObjectHolder
        // Zip is detected from the content type or from a path ending in .lottie after cutting at
        // the first ?, so anim.lottie?v=2 counts as zip.
        val isZip = inputMime.contains("application/zip") ||
            inputMime.contains("application/x-zip") ||
            inputMime.contains("application/x-zip-compressed") ||
            (filePath.split("?").toTypedArray()[0]).endsWith(".lottie")

        val result: LottieResult<LottieComposition>
        val filetype: FileExtension
        if (isZip) {
            f1.b_2.a()
            filetype = FileExtension.ZIP
            // With a cache key, the ObjectHolder target first writes the stream to a temp file,
            // and parsing reads that file with filePath as the Lottie cache key; without a key,
            // the stream is parsed directly with no cache key.
            result = if (cacheKey != null) {
                val file = cache.writeTempCacheFile(filePath, stream, filetype)
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), filePath)
            } else {
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(stream), null)
            }
        } else if (inputMime.contains("application/gzip") || inputMime.contains("application/x-gzip") ||
            (filePath.split("?").toTypedArray()[0]).endsWith(".tgs")) {
            // Gzip is chosen from its content types or a .tgs path and is unpacked by
            // GZIPInputStream before the JSON parse.
            f1.b_2.a()
            filetype = FileExtension.GZIP
            result = if (cacheKey != null) {
                val file = cache.writeTempCacheFile(filePath, stream, filetype)
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(file)), filePath)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
            }
        } else {
            f1.b_2.a()
            // Any other input is parsed as plain JSON.
            filetype = FileExtension.JSON
            result = if (cacheKey != null) {
                val file = cache.writeTempCacheFile(filePath, stream, filetype)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), filePath)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            }
        }
        // The temp file is promoted only when parsing produced a composition: the name from
        // buildCacheFileName with true is resolved in the cache directory and renamed to the same
        // path with ".temp" removed. A failed rename is only logged, and the result is returned
        // either way.
        if (cacheKey != null && result.value != null) {
            val cachedFileName: String = ObjectHolder.buildCacheFileName(filePath, filetype, true)
            val tempFile = File(cache.getCacheDirectory(), cachedFileName)
            val cacheFileName: String = tempFile.absolutePath.replace(".temp", "")
            val cacheFile = File(cacheFileName)
            val renamed: Boolean = tempFile.renameTo(cacheFile)
            cacheFile.toString()
            f1.b_2.a()
            if (!renamed) {
                f1.b_2.b("Unable to rename cache file " + tempFile.absolutePath + " to " + cacheFile.absolutePath + ".")
            }
        }
        return result
    }
    /**
     * createDerWriter and createBerWriter need a ByteArrayOutputStream target and wrap it in W_2
     * with 0 and 1; createDlWriter and createDefiniteWriter accept any OutputStream and wrap it in
     * S_2 with 0 and 1.
     */
    open fun createDerWriter(): W_2{
        return W_2(target as ByteArrayOutputStream,0)
    }
    open fun createDlWriter(): S_2{
        return S_2(target as OutputStream,0)
    }
    open fun createBerWriter(): TypedHolder{
        return W_2(target as ByteArrayOutputStream,1)
    }
    open fun createDefiniteWriter(): TypedHolder{
        return S_2(target as OutputStream,1)
    }

    /**
     * The new state is 2 when f() on the b field is true, else 1; the rest runs only when
     * y.e_2.a(newState, self.a) returns false.
     */
    open fun updateSpinnerState() {
        val self : b4.a_2 = ((target as G.j_2).c as b4.a_2)
        val newState : Int =  if((self.b as i1.k).f()) 2 else 1
        if (!y.e_2.a(newState, self.a)) {
            self.a = newState
            val id = ((self.c as s5.m_2).k.a as String?)

            val params: WritableMap = Arguments.createMap()
            // Only 1 and 2 reach this point, mapped to "idle" and "spinning"; the event also
            // carries the id read from the c field.
            params.putString("spinnerState",
                when (newState) {
                    1 -> "idle"
                    2 -> "spinning"
                    else -> throw NullPointerException()
                }
            )
            params.putString("id", id)
            I5.b_2.b.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
            ).emit("spinnerStateChange", params)
            // Each listener's positive dialog button is enabled only in the idle state, so the
            // spinning state disables the button on every registered dialog.
            val iterator = (self.e as HashSet<s5.e_2>).iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                listener.javaClass
                listener.a.a.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(newState == 1)
            }
        }
    }


    /**
     * The holder is kept from recycling while it animates, and recyclerView.V() runs only when an
     * animation was queued; post must be non-null whenever pre is non-null, because of the !!.
     */
    open fun animateAdd(holder: ViewHolder, pre: ItemHolderInfo?, post: ItemHolderInfo?){
        var any  = false
        var recyclerView  = (this.target as RecyclerView)
        holder.setIsRecyclable(false)
        val animation  = (recyclerView.L0 as h_2)
        // A changed left or top passes both positions to g, whose result decides. Otherwise,
        // including when pre is null, the view is hidden at alpha 0 and added to the i list; pre
        // and post both at (0, 40) take this path.
        if (pre != null && (pre.left != post!!.left || pre.top != post.top)) {
            any = animation.g(holder, pre.left, pre.top, post.left, post.top)
        } else {
            animation.l(holder)
            holder.itemView.alpha = 0.0f
            animation.i.add(holder)
            any = true
        }
        if (any) {
            recyclerView.V()
        }
    }
    /**
     * Calls w.l and then h on the RecyclerView for the holder before marking it unrecyclable.
     */
    open fun animateMove(holder: ViewHolder, pre: ItemHolderInfo, post: ItemHolderInfo?){
        var any  = false
        var recyclerView  = (this.target as RecyclerView)
        recyclerView.w.l(holder);
        recyclerView.h(holder)
        holder.setIsRecyclable(false)
        val animation  = (recyclerView.L0 as h_2)
        animation.javaClass
        var oldLeft  = pre.left
        var oldTop  = pre.top
        val view  = holder.itemView
        // A null post falls back to where the view is laid out now.
        val newLeft  = if (post == null) view.left else post.left
        val newTop  = if (post == null) view.top else post.top
        // When h() is true or the position is unchanged, such as pre at (10, 20) with the view
        // still at (10, 20), the holder is queued in the h list. Otherwise the view is laid out at
        // the new spot with its width and height kept, and g receives the old and new coordinates.
        if ((holder.h() || (oldLeft == newLeft && oldTop == newTop))) {
            animation.l(holder)
            animation.h.add(holder)
            any = true
        } else {
            view.layout(newLeft, newTop, newLeft + view.width, newTop + view.height)
            any = animation.g(holder, oldLeft, oldTop, newLeft, newTop)
        }
        if (any) {
            recyclerView.V()
        }
    }
}
