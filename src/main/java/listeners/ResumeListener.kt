package listeners

import com.file.scanner.sdk.ScanFile
import com.file.scanner.sdk.TimeoutCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the waiting scan with the collector's result list (null when cancelled)
class ResumeListener(private val continuation: Continuation<List<ScanFile>?>) : TimeoutCallback {
    override fun onResult(result: List<ScanFile>) = continuation.resume(result)

    override fun onError(file: ScanFile) {}

    override fun onCancel() = continuation.resume(null)
}
