/*
 * Upload reply: the nested file object carries the id under which the stored file can be referred
 * to later.
 */
package com.unicom.centre.market.been;

/**
 * 描述：文件上传的返回，file.pid为文件编号
 */
public class FileBeen {

    private FileInfo file;

    public FileInfo getFile() {
        return file;
    }

    public void setFile(FileInfo file) {
        this.file = file;
    }

    /**
     * Static nested, so fastjson can create it without an enclosing FileBeen instance.
     */
    public static class FileInfo {

        private String pid;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
