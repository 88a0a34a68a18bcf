/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using a key built from the UTF-8 bytes
 * of a constant. encrypt returns unwrapped Base64 of a fresh random 16-byte IV followed by the
 * ciphertext, and decrypt splits that same layout apart. Any failure in either direction surfaces
 * as a CryptoException wrapping the cause.
 */
package com.zennovo.velnolix.common.utils

import android.util.Base64
import java.security.SecureRandom
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    // 加密配置
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_LENGTH = 16

    // 密钥（生产环境应通过安全方式存储）
    private val secretKey by lazy {
        // The byte length must be a valid AES key size; otherwise cipher init fails and surfaces
        // as CryptoException.
        val keyBytes = SECRET_KEY.toByteArray(Charsets.UTF_8)
        SecretKeySpec(keyBytes, ALGORITHM)
    }

    private  const val SECRET_KEY = "YOUR_SECRET_KEY_"

    @Throws(CryptoException::class)
    fun encrypt(input: String): String {
        return try {
            // 1. 生成随机IV
            val iv = ByteArray(IV_LENGTH).also {
                // A new IV on every call makes the same input encrypt to different output each
                // time.
                SecureRandom().nextBytes(it)
            }

            // 2. 初始化加密器
            val cipher = Cipher.getInstance(TRANSFORMATION).apply {
                init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            }

            // 3. 执行加密
            val encryptedBytes = cipher.doFinal(input.toByteArray(Charsets.UTF_8))

            // 4. 组合IV和加密数据
            val combined = Arrays.copyOf(iv, iv.size + encryptedBytes.size).apply {
                // A 5-byte input pads to 16 ciphertext bytes, giving a 32-byte combined array and
                // 44 Base64 characters.
                System.arraycopy(encryptedBytes, 0, this, iv.size, encryptedBytes.size)
            }

            // 5. Base64编码
            Base64.encodeToString(combined, Base64.NO_WRAP)

        } catch (e: Exception) {
            throw CryptoException("加密失败", e)
        }
    }

    @Throws(CryptoException::class)
    fun decrypt(base64Str: String): String {
        return try {
            // 1. Base64解码
            val combined = Base64.decode(base64Str, Base64.NO_WRAP)

            // 2. 分离IV和加密数据
            require(combined.size >= IV_LENGTH) { "无效的加密数据" }
            // Input shorter than the IV fails the require, and that error is wrapped like any
            // other failure.
            val iv = combined.copyOfRange(0, IV_LENGTH)
            val encryptedBytes = combined.copyOfRange(IV_LENGTH, combined.size)

            // 3. 初始化解密器
            val cipher = Cipher.getInstance(TRANSFORMATION).apply {
                init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
            }

            // 4. 执行解密
            String(cipher.doFinal(encryptedBytes), Charsets.UTF_8)

        } catch (e: Exception) {
            throw CryptoException("解密失败", e)
        }
    }

    class CryptoException(message: String, cause: Throwable) : Exception(message, cause)
}
