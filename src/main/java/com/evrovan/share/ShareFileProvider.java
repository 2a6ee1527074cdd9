package com.evrovan.share;

import androidx.core.content.FileProvider;

/**
 * The FileProvider of the share authority (com.evrovan.share.fileprovider, paths in
 * res/xml/share_file_paths.xml). Its own class, since the manifest already names FileProvider
 * itself for the upgrade's authority and a component name stands once.
 */
public class ShareFileProvider extends FileProvider {
}
