package com.zennovo.velnolix.common.net.response

import b7.G_2
import b7.J_2

import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

import p7.h_2
import p7.i_2

import u7.m_2

class ApiGsonRequestConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
    m_2<T, J_2> {

    @Throws(IOException::class)
    override fun convert(value: T): J_2 {
        val buffer = i_2()
        // Writes UTF-8 to match the charset declared in MEDIA_TYPE.
        val writer = OutputStreamWriter(h_2(buffer, 0), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer. Without it, the last encoded bytes could be missing from the
        // buffer.
        jsonWriter.close()
        return G_2(MEDIA_TYPE, buffer.readByteString(buffer.c), 1)
    }

    companion object {

        private val MEDIA_TYPE = c_2.l("application/json; charset=UTF-8")
        private val UTF_8 = Charset.forName("UTF-8")
    }
}
