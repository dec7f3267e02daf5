/*
 * Stores branding attributes in a tree addressed by dotted paths and looks them up with a "*"
 * wildcard fallback. configure takes "segment.segment#attribute", creates nodes along the path and
 * sets the value on the last node; getAttributes walks the same segments and returns that node's
 * Attributes, or null. The shared instance from getInstance holds the common configuration, while
 * separately constructed instances keep their own trees.
 */
package com.cisco.sfp.common.res;

import com.cisco.sfp.common.Log;

import java.util.HashMap;
import java.util.Map;

public class LightBranding {
    public static final String TAG = "LightBranding";
    private final ResourceTree resourceTree;
    static class ResourceNode {
        private final Map<String, ResourceNode> content =
            new HashMap<String, ResourceNode>();
        private final Attributes attributes = new Attributes();
        private final ResourceNode parent;
        private final String name;
        ResourceNode(ResourceNode parent, String name) {
            this.parent = parent;
            this.name = name;
        }

        ResourceNode() {
            this(null,null);
        }
        @Override
        public String toString() {
            // The root has no parent and a null name, so its children print just their own name
            // and deeper nodes print "a.b".
            if(this.parent != null) {
                String s = this.parent.toString();
                if(s != null) {
                    return s+"."+this.name;
                }
            }
            return this.name;
        }
        /**
         * Get-or-create: a missing child is added, so configuration builds the tree lazily.
         */
        public ResourceNode get(String name) {
            ResourceNode node = content.get(name);
            if(node == null) {
                node = new ResourceNode(this,name);
                content.put(name, node);
            }
            return node;
        }
        public Attributes getAttributes() {
            return attributes;
        }
        public void setValue(String attributeName, Object value) {
            this.attributes.put(attributeName, value);
        }
        public ResourceNode get(String[] path) {
            return get(0, path);
        }
        private ResourceNode get(int index, String[] path) {
            ResourceNode node=null;
            // Matching backtracks per segment: the exact child is tried first, and the "*" child
            // only if that branch finds nothing, so "*" stands for exactly one segment. E.g. with
            // "menu.*#fgColor" and "menu.item.title#bgColor" set, "menu.item" reaches the item
            // node, which has a child and no attributes and so yields null; the search then takes
            // menu's "*" child and returns its attributes.
            if(index < path.length) {
                String key = path[index];
                ResourceNode startNode = content.get(key);
                if(startNode != null) {
                    node = startNode.get(index+1, path);
                }
                if(node==null) {
                    startNode = content.get("*");
                    if(startNode != null) {
                        node = startNode.get(index+1, path);
                    }
                }
            } else {
                // Return this node only if the node is a leaf or if it has attributes
                if(content.isEmpty() || !getAttributes().isEmpty()) {
                    node = this;
                }
            }
            return node;
        }
        void dump(String indent) {
            // Logs the subtree depth-first, adding two spaces of indent per level; the root shows
            // as "<root>".
            Log.d(TAG, indent+(this.name == null ? "<root>" : this.name)
                +" "+this.attributes);
            for(ResourceNode n: content.values()) {
                n.dump(indent+"  ");
            }
        }
    }

    static class ResourceTree {
        private ResourceNode root = new ResourceNode();
        private void dump(String indent) {
            this.root.dump(indent);
        }
        public void put(String path, Object value) {

            // The path must contain '#'; without it indexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException. Only the first '#' splits, so any later '#' stays
            // in the attribute name.
            int colonIndex = path.indexOf("#");
            String p = path.substring(0, colonIndex);
            String attributeName = path.substring(colonIndex+1);
            ResourceNode node = root;
            for(String key:p.split("\\.")) {
                node = node.get(key);
            }
            node.setValue(attributeName, value);
        }
        public Attributes get(String path) {
            ResourceNode node = root.get(path.split("\\."));
            // Returns the node's own Attributes object, or null when no path, exact or wildcard,
            // matches.
            return node != null ? node.getAttributes() : null;
        }
    }

    private static LightBranding instance = new LightBranding();

    public LightBranding() {
        this.resourceTree = new ResourceTree();
    }

    public static LightBranding getInstance() {
        return instance;
    }

    public void configure(String path, Object value) {
        resourceTree.put(path, value);
    }

    public Attributes getAttributes(String path) {
        return resourceTree.get(path);
    }

    public void dump() {
        Log.d(TAG, "LightBranding configuration");
        resourceTree.dump("  ");
    }
}
