/*
 * Builds a POST whose fields go in the body instead of the query. address() keeps params and datas
 * out of the URL, and body() packs them as a urlencoded form when there are no files or as
 * multipart when there are. HttpRequest.toRequest calls both, so the base class's body and content
 * fields are not used here.
 */
package http;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import network.RequestCall;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A form POST: the fields (addParam/put, datas) go in the body, multipart when files are attached;
 * add sets a header.
 */
public class FormRequest extends HttpRequest {
    /**
     * appInfos is the same list as files, so a file added through either name is sent.
     */
    public final ArrayList<FilePart> files = new ArrayList<>(), appInfos = files;

    public void put(String name, String value) {
        addParam(name, value);
    }

    public void add(String name, String value) {
        addHeader(name, value);
    }

    public RequestCall post() {
        return build();
    }

    @Override
    HttpUrl.Builder address() {
        return target().newBuilder();
    }

    /**
     * Never returns null, so even a request with no fields and no files is sent as a POST.
     */
    @Override
    RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            datas.forEach(form::add);
            return form.build();
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params come before datas; within each map the order is HashMap iteration order.
        params.forEach(form::addFormDataPart);
        datas.forEach(form::addFormDataPart);
        for (FilePart part : files) {
            // The type is guessed from the extension, so "a.png" gives image/png. An unknown
            // extension gives null, which becomes the string "null"; MediaType.parse rejects it,
            // and the part is sent without a type.
            MediaType type = MediaType.parse(String.valueOf(URLConnection.guessContentTypeFromName(part.fileName)));
            form.addFormDataPart(part.name, part.fileName, RequestBody.create(part.file, type));
        }
        return form.build();
    }

    /** A file sent under the field name. */
    public static class FilePart {
        final String name, fileName;
        final File file;

        public FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

    /** A file part under the name one screen uses. */
    public static final class AppInfo extends FilePart {
        public AppInfo(String name, String fileName, File file) {
            super(name, fileName, file);
        }
    }
}
