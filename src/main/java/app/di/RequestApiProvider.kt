/*
 * Builds the HttpApi Retrofit service against a base URL made from UrlConfig's scheme, host and
 * port.
 */
package app.di

import app.net.DefaultNetConfig
import app.net.HttpApi
import config.UrlConfig
import org.koin.core.definition.Definition

val RequestApiProvider: Definition<HttpApi> = {

    DefaultNetConfig().genRetrofitClient(
        "${UrlConfig.scheme}://${UrlConfig.host}:${UrlConfig.port}/"
    ).create(HttpApi::class.java)

}
