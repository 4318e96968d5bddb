package com.dalmeto.base.rules;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Monitors a file or files list .
 *  
 */
public class FileMonitor implements RuleMonitor
{
    /**
     * Keys are entry names in the directory case and the full path in the file case. Values are
     * the last seen modification times.
     */
    private Hashtable lastModifiedList;

    /**
     * True once a directory listing has been recorded.
     */
    private boolean dirScanned;

    /**
     * Constructs a FileMonitor with no recorded timestamps.
     */
    public FileMonitor()
    {
        super();
        lastModifiedList = new Hashtable();
    }

    /**
     * Return true if the watched file has changed.
     */
    public boolean hasChanged(Hashtable spec)
    {
        boolean result = false;
		// "RuleLocation" may name a directory or a single file.
		String path = (String)spec.get("RuleLocation"); // gets the rules path
		
        File filePath = new File(path);
        if (filePath.isDirectory ( ) )
        {			
            File dir = filePath;
            String[] fileList = dir.list();
            long timeStamp = 0;
            File file = null;
            
            for (int i=0; i<fileList.length; i++)
            {
                file = new File(dir, fileList[i]);
                timeStamp = file.lastModified();
                Long value = (Long)lastModifiedList.get(fileList[i]);
                // The first call only records the times, so it never reports a change; an entry
                // seen later for the first time counts as a change.
                // Example: 1000 is recorded, then 1000 gives false and 2000 gives true.
                if (value == null) {
                    lastModifiedList.put(fileList[i], new Long(timeStamp));
                    if (dirScanned) {
                        result = true;
                    }
                } else if (value.longValue() != timeStamp) {
                    lastModifiedList.put(fileList[i], new Long(timeStamp));
                    result = true;
                    // Stops at the first changed entry; later entries are compared on the next
                    // call.
                    break;
                }
            }
            if (lastModifiedList.keySet().retainAll(Arrays.asList(fileList))) {
                result = true;
            }
            dirScanned = true;
        }
        else
        {
            File file = filePath;
            // lastModified() returns 0 for a missing file, so a deleted file counts as changed.
            long timeStamp = file.lastModified();
            Long value = (Long)lastModifiedList.get(path);
            if (value == null) {
                lastModifiedList.put(path, new Long(timeStamp));
            } else if (value.longValue() != timeStamp) {
                lastModifiedList.put(path, new Long(timeStamp));
                result = true;
            }
        }
        return result;
    }
}
