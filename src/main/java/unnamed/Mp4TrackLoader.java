/*
 * Parses an MP4 source and wraps each track box in its movie box as either a clear or an encrypted
 * track, collected in a TrackList2 that also receives the movie header's matrix.
 * loadTracksFromFile opens a file path and delegates to loadTracks.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class Mp4TrackLoader {
    public static TrackList2 loadTracksFromFile(String file) throws IOException{
        return loadTracks(new FileDataSource(new File(file)));
    }
    public static TrackList2 loadTracks(DataSource dataSource) throws IOException {
        IsoFile isoFile = new IsoFile(dataSource);
        TrackList2 trackList2 = new TrackList2();
        for (TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
            // Looks for the scheme type box under the encrypted sample entry; null means that path
            // is absent, so the track counts as clear.
            SchemeTypeBox sampleEntry = (SchemeTypeBox) BoxPathResolver.resolve(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            // Only the scheme types cenc and cbc1 produce an EncryptedTrack; a track with any
            // other scheme is treated as clear.
            if (sampleEntry == null || !(sampleEntry.getSchemeType().equals("cenc") || sampleEntry.getSchemeType().equals("cbc1"))) {
                // Each track is named with the source's toString plus its track id in brackets,
                // e.g. "source[2]" for track 2.
                trackList2.addTrack(new ClearTrack(dataSource.toString() + "[" + trackBox.getHeader().getTrackId() + "]", trackBox));
            } else {
                trackList2.addTrack(new EncryptedTrack(dataSource.toString() + "[" + trackBox.getHeader().getTrackId() + "]", trackBox));
            }
        }

        trackList2.setMatrix(isoFile.getMovieBox().getHeader().getMatrix());
        return trackList2;
    }
}
