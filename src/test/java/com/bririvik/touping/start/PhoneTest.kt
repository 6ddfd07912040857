/*
 * The phone is built with each test instance, so every test gets its own. Stopping Koin afterwards
 * means the next test's app does not meet a Koin context that is still running.
 */
package com.bririvik.touping.start

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A test on the Robolectric phone: a new phone (app, backend, TVs) for each test, shut down after it. */
@RunWith(RobolectricTestRunner::class)
abstract class PhoneTest(tvNames: List<String> = listOf("客厅电视")) {

    protected val phone = Phone(tvNames)

    @After
    fun tearDown() {
        phone.shutdown()
        stopKoin()
    }
}
