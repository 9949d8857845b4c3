/*
 * Turns network call outcomes into Kotlin Result values. handleApiResponse maps each
 * NetworkResponse case to a success or to a typed exception. responseToNetworkResponse first
 * converts a raw Retrofit upload response into a NetworkResponse, so raw uploads can take the same
 * path.
 */
package com.brivevia.uav.core.common.api

import android.util.Log
import com.brivevia.uav.core.common.models.ApiError
import com.haroldadmin.cnradapter.NetworkResponse
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

fun <S : Any, E : Any> handleApiResponse(
    response: NetworkResponse<S, E>
): Result<S> {
    return when (response) {
        is NetworkResponse.Success -> {
            Result.success(response.body)
        }
        is NetworkResponse.ServerError -> {
            // A server error body may be an ApiError, a plain String (wrapped as the error text),
            // or anything else, which gives no ApiError; the code then falls back to -1 and the
            // message to "Unknown server error".
            val apiError = when (val body = response.body) {
                is ApiError -> body
                is String -> ApiError(error = body)
                else -> null
            }
            val code = apiError?.code ?: -1
            val message = apiError?.error ?: "Unknown server error"
            // Auth failures are recognised only by this substring in the message, matched ignoring
            // case, not by HTTP status.
            if (message.contains("Authentication Error", ignoreCase = true)) {
                Log.d("ApiResponse", "Server Auth error: $message")
                Result.failure(ServerAuthException(message, code))
            } else {
                Log.d("ApiResponse", "Server error: $message")
                Result.failure(ServerException(message, code))
            }
        }
        is NetworkResponse.NetworkError -> {
            val message = response.error.message ?: ""
            Log.d("ApiResponse", "Network error: $message")
            Result.failure(NetworkException(message))
        }
        is NetworkResponse.UnknownError -> {
            val message = response.error.message ?: ""
            Log.d("ApiResponse", "Unknown error: $message")
            Result.failure(UnknownException(message))
        }
    }
}

fun responseToNetworkResponse(response: Response<ResponseBody>, responseString: String? = null): NetworkResponse<FileUploadResponse, ApiError> {
    return try {
        if (response.isSuccessful) {
            // Upload endpoints report success as "SUCCESS" on the last line of the body
            if (responseString != null) {
                // Trimming first drops trailing newlines, so "done\nSUCCESS\n" ends in the line
                // "SUCCESS"; the job id is set to an empty string.
                val lastLine = responseString.trim().lines().lastOrNull()
                if (lastLine?.equals("SUCCESS", ignoreCase = true) == true) {
                    val fileUploadResponse = FileUploadResponse(FileUploadResponse.Status.SUCCESS, "")
                    NetworkResponse.Success(fileUploadResponse, response)
                } else {
                    NetworkResponse.UnknownError(IOException("Unexpected response format"), response)
                }
            } else {
                NetworkResponse.UnknownError(IOException("Unexpected response format"), response)
            }
        } else {
            // Reading the error body can throw IOException, which the catch below turns into a
            // NetworkError; the HTTP status code becomes the ApiError code.
            val errorMessage = response.errorBody()?.string() ?: "Unknown error"
            val apiError = ApiError(response.code(), errorMessage, false)
            NetworkResponse.ServerError(apiError, response)
        }
    } catch (e: IOException) {
        NetworkResponse.NetworkError(e)
    }
}
