/*
 * Qualifier that sets one binding apart from others of the same type.
 */
package com.renvafen.tms.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GeminiClient
