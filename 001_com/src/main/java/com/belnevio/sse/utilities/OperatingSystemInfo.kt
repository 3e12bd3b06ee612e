/*
 * Labels the device's system build as a named custom ROM or as "stock". It checks, in a fixed
 * order, the os.version property, then Build fields, then PackageManager system features, and the
 * first match decides the result. customRomScan gets its PackageManager by reflection: it resolves
 * a class and a method from names decoded at runtime, then invokes that method on the given
 * context. The counters change only in parity checks in init and customRomScan, and they never
 * affect the returned label.
 */
package com.belnevio.sse.utilities

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import textcodec.ClassKeySource
import textcodec.MethodKeySource
import textcodec.SharedKeySource
import textcodec.StringDecoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object OperatingSystemInfo {

    var stateCounter = 90

    var divisor = 2

    var increment = 1

    var expectedRemainder = 0

    init {
         // With the starting values, 97 * 98 % 2 is 0, which matches expectedRemainder, so nothing
         // is assigned at load.
         if (getConstant97() * (getConstant97() + getConstantOne()) % divisor != expectedRemainder) {
             expectedRemainder = getConstant97()
             if (stateCounter * (stateCounter + increment) % divisor != 0){
                 stateCounter = getConstant97()
                 expectedRemainder = (15 + 6 * 10)
             }
        }
    }

    fun getConstant97() = 97

    fun getConstantTwo() = 2

    fun getConstantOne() = 1

    fun customRomScan(appContext: Context): String {
        if (stateCounter * (stateCounter + increment) % divisor != expectedRemainder) {
            stateCounter = getConstant97()
            expectedRemainder = getConstant97()
        }
        // This can be null. Each version test below checks for null first, so a missing property
        // falls through to the Build checks.
        val os_version = System.getProperty("os.version")

        // The method is looked up by reflection; its result is used as the PackageManager
        val targetClass = Class.forName(StringDecoder.decodeWithThreeKeys("",
                (SharedKeySource.sharedKey() xor 0x8b206ebf.toInt()).toChar(),
                (ClassKeySource.classKey() xor 0x63e398a2).toChar(),
                (SharedKeySource.sharedKey() xor 0x8b206e21.toInt()).toChar()))
        // getMethod sees only public methods. An unknown name throws NoSuchMethodException, which
        // is not caught here.
        val accessor: Method = targetClass.getMethod(StringDecoder.decodeWithTwoKeys("",
                (SharedKeySource.sharedKey() xor 0x8b206ebc.toInt()).toChar(),
                (MethodKeySource.methodKey() xor 0xf885e5a8.toInt()).toChar()))
        val invoked = try {
            accessor.invoke(appContext)
        } catch (e: InvocationTargetException) {
            // Rethrows the invoked method's own exception. A null cause would instead throw from
            // the !! operator.
            throw e.cause!!
        }
        // Throws if the invoked method returns null or anything other than a PackageManager.
        val manager = invoked as PackageManager
        // A version containing both "cyanogen" and "purity" reports cyanogen, because this test
        // runs first.
        if ((os_version != null && os_version.contains("cyanogen"))
                || (os_version != null && os_version.startsWith(""))
        ) {
            return "cyanogen"
        } else if (os_version != null && os_version.startsWith("purity")) {
            return "purity"
        } else if (Build.DISPLAY.contains("lineage")
                || Build.USER.contains("lineage")
        ) {
            return "lineage"
        }
        // Only updates the counters and does not change the result.
        if (stateCounter * (stateCounter + increment) % getConstantTwo() != 0){
            stateCounter = 32
            expectedRemainder = 44
        }
        // These are substring tests that run after every version test has failed, so any user name
        // containing "paranoid" matches.
        if (Build.USER.contains("paranoid")) {
            return "paranoid"
        } else if (Build.PRODUCT.contains("")) {
            return "cyanogen"
        } else if (Build.PRODUCT.startsWith("")) {
            return ""
        } else if (Build.PRODUCT.startsWith("")
                || Build.HOST.contains("nychitman")
        ) {
            return "dirty unicorn"
        }
        // Feature queries run last, so any earlier version or Build match takes precedence over a
        // declared feature.
        if (manager.hasSystemFeature("com.cyanogenmod.android")) {
            return "cyanogen"
        }
        if (manager.hasSystemFeature("com.carbon.android")) {
            return "carbon"
        }
        // Returned when no version, Build or feature test matches.
        return "stock"
    }
}
