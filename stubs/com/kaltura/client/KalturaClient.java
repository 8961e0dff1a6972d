// Stand-in for the Kaltura API client (not served): no server; uploads stay on the device and the entry's dataUrl is the uploaded file's URI.
package com.kaltura.client;

import com.kaltura.client.enums.KalturaSessionType;
import com.kaltura.client.types.KalturaBaseEntry;
import com.kaltura.client.types.KalturaMediaEntry;
import com.kaltura.client.types.KalturaUploadToken;
import com.kaltura.client.types.KalturaUploadedFileTokenResource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class KalturaClient {
    private static final Map<String, File> uploads = new HashMap<>();
    private static final Map<String, KalturaMediaEntry> entries = new HashMap<>();

    private final KalturaConfiguration configuration;
    private String ks;

    public KalturaClient(KalturaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }

    public SessionService getSessionService() {
        return new SessionService();
    }

    public UploadTokenService getUploadTokenService() {
        return new UploadTokenService();
    }

    public MediaService getMediaService() {
        return new MediaService();
    }

    public static class SessionService {
        public String start(String secret, String userId, KalturaSessionType type, int partnerId) throws KalturaApiException {
            return UUID.randomUUID().toString();
        }
    }

    public static class UploadTokenService {
        public KalturaUploadToken add(KalturaUploadToken token) throws KalturaApiException {
            token.id = UUID.randomUUID().toString();
            return token;
        }

        public KalturaUploadToken upload(String uploadTokenId, File file, boolean resume, boolean finalChunk, double resumeAt) throws KalturaApiException {
            if (!uploads.containsKey(uploadTokenId) && file == null) {
                throw new KalturaApiException("No file to upload");
            }
            uploads.put(uploadTokenId, file);
            KalturaUploadToken token = new KalturaUploadToken();
            token.id = uploadTokenId;
            return token;
        }
    }

    public static class MediaService {
        public KalturaBaseEntry add(KalturaMediaEntry entry) throws KalturaApiException {
            entry.id = UUID.randomUUID().toString();
            entries.put(entry.id, entry);
            return entry;
        }

        public KalturaMediaEntry addContent(String entryId, KalturaUploadedFileTokenResource resource) throws KalturaApiException {
            KalturaMediaEntry entry = entries.get(entryId);
            File file = uploads.get(resource.token);
            if (entry == null || file == null) {
                throw new KalturaApiException("Unknown entry or upload token");
            }
            entry.dataUrl = file.toURI().toString();
            return entry;
        }
    }
}
