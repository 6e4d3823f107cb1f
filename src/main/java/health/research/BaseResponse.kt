package health.research

/**
 * Reply of the research server to an upload or a clear; callers look only at the HTTP code.
 */
class BaseResponse(val code: Int = 0)
