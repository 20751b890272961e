package com.install4j.api.update;

import com.install4j.api.context.UserCanceledException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the install4j runtime's update checker, which no registry serves. It reads an update
 * descriptor, an XML file whose {@code entry} elements name their version in a {@code newVersion}
 * attribute, from the URL it is given.
 */
public class UpdateChecker {

    public static UpdateDescriptor getUpdateDescriptor(String url, ApplicationDisplayMode mode) throws UserCanceledException, IOException {
        try (InputStream in = new URL(url).openStream()) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("entry");
            List<UpdateDescriptor.Entry> entries = new ArrayList<UpdateDescriptor.Entry>();
            for (int i = 0; i < nodes.getLength(); i++) {
                entries.add(new UpdateDescriptor.Entry(((Element) nodes.item(i)).getAttribute("newVersion")));
            }
            return new UpdateDescriptor(entries);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot read the update descriptor " + url, e);
        }
    }
}
