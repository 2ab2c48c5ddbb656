package com.selbeto.health.util.video;

import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins and muxes MP4/M4A files with mp4parser, without re-encoding: the inputs of one join must
 * share their codec settings (the lesson clips do).
 */
public class Mp4ParseUtil {

    private static final String TAG = "Mp4ParseUtil";

    private static final String HANDLER_VIDEO = "vide";
    private static final String HANDLER_AUDIO = "soun";

    /**
     * Throws so the class is used only through its static methods.
     */
    public Mp4ParseUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Plays the MP4 files back to back into outPath: their video tracks are appended into one, and
     * so are their audio tracks when they have any. The same path may be listed several times to
     * loop a clip. A failure is logged and leaves no file at outPath.
     */
    public static void appendMp4List(List<String> mp4Paths, String outPath) {
        appendTracks(mp4Paths, outPath, true);
    }

    /**
     * Joins the M4A clips, in list order, into one audio track written to outPath. A failure is
     * logged and leaves no file at outPath.
     */
    public static void appendM4aList(List<String> m4aPaths, String outPath) {
        appendTracks(m4aPaths, outPath, false);
    }

    /**
     * Writes outPath with the video track(s) of videoPath and the audio track(s) of audioPath; an
     * audio track the video file already has is dropped. The file runs as long as its longer
     * track.
     */
    public static void muxM4AMp4(String audioPath, String videoPath, String outPath) throws IOException {
        List<Movie> sources = new ArrayList<>();
        try {
            Movie video = MovieCreator.build(videoPath);
            sources.add(video);
            Movie audio = MovieCreator.build(audioPath);
            sources.add(audio);

            Movie result = new Movie();
            for (Track track : video.getTracks()) {
                if (HANDLER_VIDEO.equals(track.getHandler())) {
                    result.addTrack(track);
                }
            }
            for (Track track : audio.getTracks()) {
                if (HANDLER_AUDIO.equals(track.getHandler())) {
                    result.addTrack(track);
                }
            }
            if (result.getTracks().isEmpty()) {
                throw new IOException("no tracks to mux: " + audioPath + ", " + videoPath);
            }
            write(result, outPath);
        } finally {
            close(sources);
        }
    }

    private static void appendTracks(List<String> paths, String outPath, boolean withVideo) {
        List<Movie> sources = new ArrayList<>();
        try {
            List<Track> videoTracks = new ArrayList<>();
            List<Track> audioTracks = new ArrayList<>();
            for (String path : paths) {
                Movie movie = MovieCreator.build(path);
                sources.add(movie);
                for (Track track : movie.getTracks()) {
                    if (withVideo && HANDLER_VIDEO.equals(track.getHandler())) {
                        videoTracks.add(track);
                    } else if (HANDLER_AUDIO.equals(track.getHandler())) {
                        audioTracks.add(track);
                    }
                }
            }

            Movie result = new Movie();
            if (!videoTracks.isEmpty()) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            if (!audioTracks.isEmpty()) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (result.getTracks().isEmpty()) {
                Log.e(TAG, "append: no tracks in " + paths);
                return;
            }
            write(result, outPath);
        } catch (Exception e) {
            Log.e(TAG, "append failed: " + outPath, e);
            // a half-written file would pass the callers' exists checks
            new File(outPath).delete();
        } finally {
            close(sources);
        }
    }

    /**
     * Builds the movie and writes it, replacing any earlier file at outPath.
     */
    private static void write(Movie movie, String outPath) throws IOException {
        Container container = new DefaultMp4Builder().build(movie);
        FileOutputStream out = new FileOutputStream(outPath);
        try {
            container.writeContainer(out.getChannel());
        } finally {
            out.close();
        }
    }

    /**
     * Closes the input files; the tracks read from them lazily until the output was written.
     */
    private static void close(List<Movie> movies) {
        for (Movie movie : movies) {
            for (Track track : movie.getTracks()) {
                try {
                    track.close();
                } catch (IOException e) {
                    Log.e(TAG, "close: " + e.getMessage());
                }
            }
        }
    }
}
