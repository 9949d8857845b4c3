package com.brivevia.uav.feature.equipment.repository

import android.app.Application
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.feature.equipment.api.EquipmentApiService
import com.brivevia.uav.feature.equipment.dao.EquipmentDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for drones and batteries.
 *
 * Non-refresh, unsorted calls prefer the cache; a server round-trip is made
 * when the cache is empty. [getDronesForUser] / [getBatteriesForUser] fall
 * back to the cache, sorted locally, only when the network result is a failure.
 */
class EquipmentRepository @Inject constructor(
    private val application: Application,
    private val sessionProvider: SessionProvider,
    private val apiService: EquipmentApiService,
    private val dao: EquipmentDao
) {

    suspend fun getDronesForUser(
        refresh: Boolean = false,
        sort: String? = null,
        order: String? = null,
        limit: Int? = 100
    ): Result<List<Drone>> = withContext(Dispatchers.IO) {
        val userId = sessionProvider.sharedUserUniqueId.orEmpty()
        val noSort = sort == null
        // The cache serves only unrefreshed, unsorted requests; any sort forces a server call, and
        // an empty cache falls through to the network.
        if (!refresh && noSort) {
            val cached = dao.getDronesForUser(userId)
            if (cached.isNotEmpty()) return@withContext Result.success(cached)
            // Cache empty — fall through to a network call.
        }
        val response = apiService.getDrones(
            path = application.getString(R.string.endpointDrones),
            sort = sort,
            order = order,
            limit = limit
        )
        // On success the user's cached drones are replaced by the fetched list, at most limit
        // rows, each stamped with userUniqueId = userId so the lookup above finds them. On failure,
        // cached drones sorted by sort/order stand in; if the cache is empty too, the original
        // error is rethrown.
        return@withContext handleApiResponse(response).map { it.data }
            .onSuccess { drones ->
                dao.replaceDronesForUser(userId, drones.map { it.copy(userUniqueId = userId) })
            }.recoverCatching { error ->
                dao.getDronesForUser(userId)
                    .takeIf { it.isNotEmpty() }
                    ?.let { it.sortedDrones(sort.orEmpty(), order.orEmpty()) }
                    ?: throw error
            }
    }

    suspend fun getBatteriesForUser(
        refresh: Boolean = false,
        sort: String? = null,
        order: String? = null,
        limit: Int? = 100
    ): Result<List<Battery>> = withContext(Dispatchers.IO) {
        val userId = sessionProvider.sharedUserUniqueId.orEmpty()
        val noSort = sort == null
        if (!refresh && noSort) {
            val cached = dao.getBatteriesForUser(userId)
            if (cached.isNotEmpty()) return@withContext Result.success(cached)
        }
        val response = apiService.getBatteries(
            path = application.getString(R.string.endpointBatteries),
            sort = sort,
            order = order,
            limit = limit
        )
        // Same cache-replace and sorted-fallback rules as for drones.
        return@withContext handleApiResponse(response).map { it.data }
            .onSuccess { batteries ->
                dao.replaceBatteriesForUser(userId, batteries.map { it.copy(userUniqueId = userId) })
            }.recoverCatching { error ->
                dao.getBatteriesForUser(userId)
                    .takeIf { it.isNotEmpty() }
                    ?.let { it.sortedBatteries(sort.orEmpty(), order.orEmpty()) }
                    ?: throw error
            }
    }

    /**
     * Reads only the local cache and never calls the server.
     */
    suspend fun getDroneById(id: String): Drone? {
        return withContext(Dispatchers.IO) { dao.getDroneById(id) }
    }

    suspend fun getBatteryById(id: String): Battery? {
        return withContext(Dispatchers.IO) { dao.getBatteryById(id) }
    }

    /**
     * Deletes only this user's rows; drones go first, so if that call throws, batteries stay
     * untouched.
     */
    suspend fun clearUserData() {
        val userId = sessionProvider.sharedUserUniqueId.orEmpty()
        withContext(Dispatchers.IO) {
            dao.deleteDronesForUser(userId)
            dao.deleteBatteriesForUser(userId)
        }
    }
}

// --- Local ordering helpers -------------------------------------------------
// Sort the given lists by the API sort/order values; unknown sort values fall
// back to case-insensitive name ordering.

internal fun List<Drone>.sortedDrones(sort: String, order: String): List<Drone> {
    val comparator = when (sort) {
        "last_used" -> compareBy<Drone> { it.lastUsedEpoch ?: 0L }
        "created" -> compareBy<Drone> { it.createdEpoch ?: 0L }
        else -> compareBy<Drone> { it.name.lowercase() }
    }
    // sortedWith is stable, so ties keep their input order in both directions.
    return if (order == "desc") sortedWith(comparator.reversed()) else sortedWith(comparator)
}

internal fun List<Battery>.sortedBatteries(sort: String, order: String): List<Battery> {
    // Batteries have no "created" case; that value falls back to name ordering.
    val comparator = when (sort) {
        "last_used" -> compareBy<Battery> { it.lastUsedEpoch ?: 0L }
        else -> compareBy<Battery> { it.name.lowercase() }
    }
    return if (order == "desc") sortedWith(comparator.reversed()) else sortedWith(comparator)
}
