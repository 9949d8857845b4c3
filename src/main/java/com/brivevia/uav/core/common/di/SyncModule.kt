/*
 * Supplies sync storage to the application-wide Hilt graph as a chain: a Room database yields the
 * DAO, the DAO plus Moshi and the IO dispatcher build the repository, and the bridge wraps that
 * repository. The database, repository and bridge are singletons, so every consumer shares one
 * instance of each.
 */
package com.brivevia.uav.core.common.di

import android.content.Context
import androidx.room.Room
import com.brivevia.uav.core.common.data.SyncBridge
import com.brivevia.uav.core.common.data.SyncDao
import com.brivevia.uav.core.common.data.SyncDatabase
import com.brivevia.uav.core.common.data.SyncRepository
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object SyncModule {

    @Provides
    @Singleton
    fun provideSyncDatabase(
        @ApplicationContext context: Context
    ): SyncDatabase {
        // Uses the application context so the singleton does not keep an activity alive; a schema
        // change without a migration wipes and recreates the tables, losing stored sync data.
        return Room.databaseBuilder(
            context.applicationContext,
            SyncDatabase::class.java,
            "sync_database"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun provideSyncDao(database: SyncDatabase): SyncDao {
        return database.syncDao()
    }

    @Provides
    @Singleton
    fun provideSyncRepository(
        dao: SyncDao,
        moshi: Moshi
    ): SyncRepository {
        return SyncRepository(dao, Dispatchers.IO, moshi)
    }


    @Provides
    @Singleton
    fun provideSyncBridge(
        repository: SyncRepository
    ): SyncBridge {
        return SyncBridge(repository)
    }

}
