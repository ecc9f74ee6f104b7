/*
 * Supplies the app-wide networking singletons. These are one Gson, a default OkHttpClient, a
 * second client tagged GeminiClient with longer timeouts, and the Retrofit instance and
 * TmsApiService built on the untagged client. Retrofit asks for the unqualified client, so the
 * Gemini client reaches only code that requests GeminiClient.
 */
package com.renvafen.tms.di

import com.google.gson.Gson
import com.renvafen.tms.data.remote.api.TmsApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** Setting (system property) that points the app at its backend; the default is this machine. */
    const val BASE_URL_PROPERTY = "tms.api.baseUrl"
    private const val DEFAULT_BASE_URL = "http://localhost:8080/"

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * Backend calls get 15 seconds to connect and 30 to read.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The AI parser sends whole route sheets, so its calls may take longer. */
    @Provides
    @Singleton
    @GeminiClient
    fun provideGeminiOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .build()

    /**
     * The base address is read once, when this singleton is first created, so setting the property
     * later does not change it. Retrofit requires the address to end with a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Retrofit builds the service implementation from the interface's annotations.
     */
    @Provides
    @Singleton
    fun provideTmsApiService(retrofit: Retrofit): TmsApiService = retrofit.create(TmsApiService::class.java)
}
