/*
 * Describes a device and screen snapshot as a Payload and writes it as a compact JSON object
 * through serializeToJsonWriter, using the same short keys as the SerializedName annotations. The
 * toString, hashCode and equals overrides are written out by hand over all nine properties. Each
 * of these four methods also reads, and may rewrite, the shared mutable counters in the companion
 * object. With the counters' initial values those checks stay false, so the outputs depend only on
 * the properties.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * The two screen sizes default to 0, while the seven string properties are non-null and must
 * always be supplied.
 */
data class SessionPayload(
    /**
     * {@code screenWidth specifies the width of the screen}
     */
    @SerializedName("sw")
    var screenWidth: Int = 0,

    /**
     * {@code  screenHeight specifies the height of the screen}
     */
    @SerializedName("sh")
    var screenHeight: Int = 0,

    /**
     * {@code  manufacturer specifies manufacturer name of the device}
     */
    @SerializedName("mn")
    var manufacturer: String,

    /**
     * {@code  model specifies model name of the device}
     */
    @SerializedName("md")
    var model: String,

    /**
     * {@code  brand specifies brand name of the device}
     */
    @SerializedName("br")
    var brand: String,

    /**
     * {@code  operatingSystem specifies name of the operating system}
     */
    @SerializedName("os")
    var operatingSystem: String,

    /**
     * {@code  operatingSystemVersion specifies version of the operating system}
     */
    @SerializedName("osv")
    var operatingSystemVersion: String,

    /**
     * {@code  securityPatch specifies the security patch of the device}
     */
    @SerializedName("sp")
    var securityPatch: String,

    /**
     * {@code  buildId specifies device build id}
     */
    @SerializedName("bid")
    var buildId: String
) : Payload() {

    /**
     * Keys are written in the order of the calls below: sw and sh, then the seven device strings.
     * The counter check between them writes nothing to the writer, and an IOException from the
     * writer propagates to the caller.
     */
    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("sw").value(screenWidth)
        writer.name("sh").value(screenHeight)
        val i = stateValue
        // With the starting stateValue 78 and stateStep 1, (1 + 78) * 78 = 6162, and 6162 % 2 = 0,
        // so neither branch runs and stateValue stays 78.
        if ((stateStep + i) * i % stateDivisor != constantZero()) {
            stateValue = constantFortyFive()
            stateLatch = constantFortyFive()
            val i1 = stateValue
            if ((stateStep + i1) * i1 % stateDivisor != 0) {
                stateValue = 13
                stateLatch = 41
            }
        }
        writer.name("mn").value(manufacturer)
        writer.name("md").value(model)
        writer.name("br").value(brand)
        writer.name("os").value(operatingSystem)
        writer.name("osv").value(operatingSystemVersion)
        writer.name("sp").value(securityPatch)
        writer.name("bid").value(buildId)
        writer.endObject()
    }

    override fun toString(): String {
        // This test compares against stateLatch rather than zero. At the start both sides are 0
        // (6162 % 2 = 0 and stateLatch = 0), so the counters are left alone.
        if ((stateValue + constantOne()) * stateValue % stateDivisor != stateLatch) {
            stateValue = constantFortyFive()
            stateLatch = constantFortyFive()
        }
        // The text is built in two pieces around the second counter check, and the result depends
        // only on the order in which they are joined.
        val head = "SessionPayload(" +
                "screenWidth=$screenWidth," +
                " screenHeight=$screenHeight, manufacturer=$manufacturer, " +
                "model=$model, brand=$brand, operatingSystem=$operatingSystem, " +
                "operatingSystemVersion=$operatingSystemVersion, securityPatch="
        val i = stateValue
        if ((stateStep + i) * i % stateDivisor != stateLatch) {
            stateValue = constantFortyFive()
            stateLatch = 86
        }
        return head + "$securityPatch, " +
                "buildId=$buildId)"
    }

    /**
     * Folds the nine property hashes with the usual multiply-by-31 step, over the same properties
     * that equals compares, so equal payloads give equal hashes. The counter checks never touch
     * result.
     */
    override fun hashCode(): Int {
        var result = screenWidth.hashCode()
        result = 31 * result + screenHeight.hashCode()
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + model.hashCode()
        val i1 = stateValue
        if ((stateStep + i1) * i1 % stateDivisor != 0) {
            stateValue = constantFortyFive()
            stateLatch = 15
        }
        result = 31 * result + brand.hashCode()
        result = 31 * result + operatingSystem.hashCode()
        result = 31 * result + operatingSystemVersion.hashCode()
        result = 31 * result + securityPatch.hashCode()
        val i2 = stateValue
        if ((stateStep + i2) * i2 % stateDivisor != constantZero()) {
            stateValue = 3
            stateLatch = 3
        }
        result = 31 * result + buildId.hashCode()
        return result
    }

    /**
     * Returns false at the first property that differs. The counter block in between changes only
     * companion fields, never the outcome.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionPayload) return false
        if (screenWidth != other.screenWidth) return false
        if (screenHeight != other.screenHeight) return false
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false
        if (brand != other.brand) return false
        if (operatingSystem != other.operatingSystem) return false
        if (operatingSystemVersion != other.operatingSystemVersion) return false
        val i = stateValue
        if ((stateStep + i) * i % stateDivisor != constantZero()) {
            // With stateStep 1 and stateDivisor 2, 45 * 46 = 2070 and 2070 % 2 = 0, so the inner
            // branch runs only when stateLatch is nonzero. The two lines after it set both fields
            // to 45 either way.
            val i1 = constantFortyFive() + stateStep
            if (constantFortyFive() * i1 % stateDivisor != stateLatch) {
                stateValue = 14
                stateLatch = 88
            }
            stateValue = constantFortyFive()
            stateLatch = constantFortyFive()
        }
        if (securityPatch != other.securityPatch) return false
        if (buildId != other.buildId) return false
        return true
    }

    companion object {
        @JvmField
        var stateValue: Int = 78

        @JvmField
        var stateLatch: Int = 0

        @JvmField
        var stateStep: Int = 1

        @JvmField
        var stateDivisor: Int = 2

        @JvmStatic
        fun constantFortyFive(): Int = 45

        @JvmStatic
        fun constantOne(): Int = 1

        @JvmStatic
        fun constantZero(): Int = 0

        @JvmStatic
        fun constantTwo(): Int = 2
    }

}
