/*
 * Folds the outcome of one API call into one value: a status code, either a body or an ApiError,
 * and the named links from the link header. One constructor takes a completed Retrofit Response
 * and parses its error body as HttpError. The other two take a thrown Throwable and map it to an
 * error type without a message. Unexpected failures go to Crashlytics, and getNextPage reads the
 * page number out of the next link.
 */
package com.ixretec.ixretec.api.utils;

import com.ixretec.ixretec.api.model.HttpError;
import com.ixretec.ixretec.mvp.Resource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiResponse<T> {

    public final int code;
    public final T body;
    public final ApiError error;

    public final Map<String, String> links;
    /**
     * Group 1 is the URL between the angle brackets and group 2 is the rel name, which may contain
     * only letters and digits.
     */
    public static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    public static final Pattern PAGE_PATTERN = Pattern.compile("page=(\\d+)");
    public static final String NEXT_LINK = "next";

    public ApiResponse(Request request, Response<T> response) {
        this.code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            error = null;
        } else {
            HttpError msg = null;
            if (response.errorBody() != null) {
                try {
                    // A body that is not valid JSON for HttpError is ignored, so msg stays null
                    // and the fallback below is used.
                    msg = new Gson().fromJson(response.errorBody().charStream(), HttpError.class);
                } catch (JsonParseException ignored) {
                }

            }
            // Guarantees a usable message. Either a new HttpError is built from the HTTP reason
            // phrase, or the parsed one gets that phrase when its own message is blank.
            if (msg == null) {
                msg = new HttpError("", response.message(), Collections.emptyList(), null);
            } else if (msg.getMessage() == null || msg.getMessage().trim().length() == 0) {
                msg.setMessage(response.message());
            }

            // Codes 401 and 403 are not reported. Every other failed status is recorded, tagged
            // with the request path when a request is given.
            if(code != 401 && code != 403) {
                if (request != null)
                    FirebaseCrashlytics.getInstance().setCustomKey("url_path", request.url().encodedPath());
                FirebaseCrashlytics.getInstance().recordException(new HttpException(response));
            }
            // Only 403 and 404 get their own types. Any other failure code, including 401, becomes
            // SERVER_ERROR.
            if (code == 403) {
                error = new ApiError(Resource.ErrorType.FORBIDDEN, msg);
            } else if (code == 404) {
                error = new ApiError(Resource.ErrorType.NOTFOUND, msg);
            } else {
                error = new ApiError(Resource.ErrorType.SERVER_ERROR, msg);
            }
            body = null;
        }
        String linkHeader = response.headers().get("link");
        if (linkHeader == null) {
            links = Collections.emptyMap();
        } else {
            links = new ArrayMap<>();
            // Each entry looks like <url>; rel="name" and is stored as name -> url
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);

            while (matcher.find()) {
                int count = matcher.groupCount();
                // A rel that appears twice keeps the URL of its last match.
                if (count == 2) {
                    links.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }

    public ApiResponse(Request request, Throwable error) {
        // Covers failures thrown before any Response exists. An HttpException keeps its code, an
        // IOException becomes NETWORK_ERROR with code 500, and anything else becomes SERVER_ERROR
        // with code 500.
        if (error instanceof HttpException) {
            code = ((HttpException) error).code();
            if(code == 403)
                this.error = new ApiError(Resource.ErrorType.FORBIDDEN, null);
            else if(code == 400)
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
            else if(code == 404)
                this.error = new ApiError(Resource.ErrorType.NOTFOUND, null);
            else
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
        }else if (error instanceof IOException) {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.NETWORK_ERROR, null);
        } else {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
        }
        // Only NETWORK_ERROR and SERVER_ERROR are reported, so 403 and 404 are not. request must
        // be non-null here, because its path is read unconditionally.
        if(this.error.getErrorType() == Resource.ErrorType.NETWORK_ERROR || this.error.getErrorType() == Resource.ErrorType.SERVER_ERROR) {
            FirebaseCrashlytics.getInstance().setCustomKey("url_path", request.url().encodedPath());
            FirebaseCrashlytics.getInstance().recordException(error);
            error.toString();
        }
        this.body = null;
        links = Collections.emptyMap();
    }

    /**
     * Uses the same mapping as the constructor above, for callers that have no Request, so no path
     * is tagged.
     */
    public ApiResponse(Throwable error) {
        if (error instanceof HttpException) {
            code = ((HttpException) error).code();
            if(code == 403)
                this.error = new ApiError(Resource.ErrorType.FORBIDDEN, null);
            else if(code == 400)
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
            else if(code == 404)
                this.error = new ApiError(Resource.ErrorType.NOTFOUND, null);
            else
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
        }else if (error instanceof IOException) {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.NETWORK_ERROR, null);
        } else {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
        }
        if(this.error.getErrorType() == Resource.ErrorType.NETWORK_ERROR || this.error.getErrorType() == Resource.ErrorType.SERVER_ERROR) {
            FirebaseCrashlytics.getInstance().recordException(error);
            error.toString();
        }
        this.body = null;
        links = Collections.emptyMap();
    }

    public boolean isSuccessful() {
        // A thrown failure gives false unless its HttpException carried a 2xx code.
        return code >= 200 && code < 300;
    }

    /**
     * Returns null when there is no next link, the link has no page parameter, or the number does
     * not fit an int. For example, a next URL containing page=4 returns 4, and only the first
     * page= match is used.
     */
    public Integer getNextPage() {
        String next = links.get(NEXT_LINK);
        if (next == null) {
            return null;
        }
        Matcher matcher = PAGE_PATTERN.matcher(next);
        if (!matcher.find() || matcher.groupCount() != 1) {
            return null;
        }
        try {
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException ex) {
            new StringBuilder().append("cannot parse next page from ").append(next);
            return null;
        }
    }
}
