package textcodec

/*
 * The SDK's hidden-string decoders and the sources of their keys. The strings they would decode are
 * not part of this source, and no decoding is done here: each decoder hands its input back as it
 * is, and each key source gives 0.
 */

object StringDecoder {
    fun decode(encoded: String, k1: Char, k2: Char): String = encoded
    fun decodeTwoKeys(encoded: String, k1: Char, k2: Char): String = encoded
    fun decodeThreeKeys(encoded: String, k1: Char, k2: Char, k3: Char): String = encoded
    fun decodeWithTwoKeys(encoded: String, k1: Char, k2: Char): String = encoded
    fun decodeWithThreeKeys(encoded: String, k1: Char, k2: Char, k3: Char): String = encoded
}

object TextCodec {
    fun decode(encoded: String, k1: Char, k2: Char): String = encoded
    fun decodeWithTwoKeys(encoded: String, k1: Char, k2: Char): String = encoded
    fun decodeWithThreeKeys(encoded: String, k1: Char, k2: Char, k3: Char): String = encoded
}

object CharKeyA { fun key(): Int = 0 }
object CharKeyB { fun key(): Int = 0 }
object CharKeyC { fun key(): Int = 0 }
object CharKeyD { fun key(): Int = 0 }
object CharKeyOne { fun value(): Int = 0 }
object CharKeyTwo { fun value(): Int = 0 }
object CharKeyThree { fun value(): Int = 0 }
object FirstKeySource { fun key(): Int = 0 }
object SecondKeySource { fun key(): Int = 0 }
object ThirdKeySource { fun key(): Int = 0 }
object FourthKeySource { fun key(): Int = 0 }
object PrimaryKeySource { fun primaryKey(): Int = 0 }
object SecondaryKeySource { fun secondaryKey(): Int = 0 }
object SharedKeySource { fun sharedKey(): Int = 0 }
object ClassKeySource { fun classKey(): Int = 0 }
object MethodKeySource { fun methodKey(): Int = 0 }
object ClassNameSeed { fun value(): Int = 0 }
object MethodNameSeed { fun value(): Int = 0 }
object LegacyClassSeed { fun value(): Int = 0 }
object LegacyClassMask { fun value(): Int = 0 }
