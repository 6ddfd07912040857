/*
 * Creates the ChatGptApi service from a fresh Retrofit client built by NetConfig.genRetrofitClient
 * on every call.
 */
package com.bririvik.touping.data.net

import net.NetConfig

class RetrofitServiceProvider : NetConfig() {

    fun getChatGptApi(): ChatGptApi {
        val retrofitClient = genRetrofitClient()
        return retrofitClient.create(ChatGptApi::class.java)
    }

}
