/*
 * Hilt view model that gives UI code access to the log repository. It has two blocking calls that
 * run repository work on the caller's thread through runBlocking. The third call is an
 * asynchronous export: it collects per-day JSON strings on the IO dispatcher, merges them into one
 * JsonArray, and passes that array to the callback on the main thread.
 */
package com.brivevia.uav.core.logging.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@HiltViewModel
class LogViewModel @Inject constructor(
    private val repository: LogRepository
) : ViewModel() {


    @Throws(InterruptedException::class)
    fun populateDatabaseForTesting(): Unit = runBlocking {
        repository.populateDatabaseForTesting()
    }

    @Throws(InterruptedException::class)
    fun exportDbForDebugBlocking(category: String?): List<String> = runBlocking {
        repository.exportDatabaseByDateBatches(category)
    }

    fun exportDbForDebug(category: String?, onComplete: (JsonElement) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = repository.exportDatabaseByDateBatches(category)

            val array = JsonArray()
            // Each day string must be valid JSON, since parseString throws on bad input and that
            // ends the coroutine before onComplete runs.
            list.forEach { dayJson ->
                array.add(JsonParser.parseString(dayJson))
            }

            withContext(Dispatchers.Main) {
                onComplete(array)
            }
        }
    }

}
