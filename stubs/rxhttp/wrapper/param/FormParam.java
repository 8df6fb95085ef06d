/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.FormParam (library not served): a request whose body
 * is a form, or a multipart form when it carries files or setMultiForm() was called.
 */
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.UpFile;

public class FormParam extends Param<FormParam> {

    private final List<UpFile> files = new ArrayList<>();
    private boolean multiForm;

    public FormParam(String url, Method method) {
        super(url, method);
    }

    public FormParam addFile(UpFile file) {
        files.add(file);
        return this;
    }

    public FormParam setMultiForm() {
        multiForm = true;
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        if (!multiForm && files.isEmpty()) {
            return new FormBody.Builder().build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (UpFile file : files) {
            builder.addFormDataPart(file.getKey(), file.getFilename(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getFile()));
        }
        return builder.build();
    }
}
