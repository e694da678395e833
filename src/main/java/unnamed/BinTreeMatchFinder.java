/*
 * Finds earlier occurrences of the bytes at the current position within a sliding window of
 * cyclicSize positions, for use by a compressor. A hash of the next bytes gives short-match
 * candidates and the root of a binary search tree. Its nodes, two int links per cyclic slot in
 * tree, order earlier positions by the bytes that follow them. getOptimum walks that tree to
 * collect (length, distance) pairs while inserting the current position; skipBytes only inserts.
 * Both advance one byte per step through readAvailable, which keeps readPos and cyclicPos in step
 * and renormalizes stored positions before overflow.
 */
package unnamed;

public final class BinTreeMatchFinder extends MatchFinder {
    /**
     * Hash of the recent bytes
     */
    public final HashChain hash;

    /**
     * Binary tree links, two per cyclic position
     */
    public final int[] tree;

    /**
     * Maximum number of match candidates to test
     */
    public final int depthLimit;

    /**
     * Cyclic buffer size
     */
    public final int cyclicSize;

    /**
     * Found matches
     */
    public final MatchList matches;

    /**
     * Position in the cyclic buffer.
     */
    public int cyclicPos = -1;

    /**
     * Position in the data
     */
    public int readPos;

    public BinTreeMatchFinder(int bufSz, int keepSizeB, int keepSizeA, int nice, int matchMaxLen, int depthLimit, InputStreamSource in) {
        super(bufSz, keepSizeB, keepSizeA, nice, matchMaxLen, in);
        // One slot more than the buffer size. Starting readPos at this value makes a stored
        // position of 0 at least cyclicSize away, so a 0 link ends every tree walk.
        this.cyclicSize = bufSz + 1;
        this.readPos = cyclicSize;
        this.hash = new HashChain(bufSz, in);

        this.tree = in.allocateArray(cyclicSize * 2,false);
        this.matches = new MatchList(nice - 1);

        // Zero or a negative value selects a default of nice/2 + 16 candidates, e.g. 48 for nice
        // 64.
        this.depthLimit = (!(depthLimit > 0)) ? (nice / 2 + 16) : depthLimit;
    }

    public static int getMemorySize(int bufSz) {
        // Adds bufSz/128 + 10 to the hash chain's size; for bufSz 1024 that adds 18.
        return HashChain.computeSize(bufSz) + bufSz / 128 + 10;
    }

    /**
     * Inserts the current position into the tree without recording matches, starting at candidate
     * pos and comparing at most len bytes. Each visited node goes under the current position's
     * even slot when its bytes sort lower, or under the odd slot otherwise, so the current
     * position becomes the root of the rebuilt subtree.
     */
    public final void updateTree(int len, int pos) {
        int depth = depthLimit;

            int ptr0 = (cyclicPos << 1) + 1;
            int ptr1 = cyclicPos << 1;
            // len1 and len0 are the prefix lengths already shared with the nearest lower and
            // higher nodes. Any node between them shares at least the smaller of the two, so
            // comparison starts there.
            int len1 = 0;
            int len0 = 0;

            while (true) {
                int delta = readPos - pos;
                // The post-decrement allows exactly depthLimit candidates before the walk stops.
                int tmp = depth--;
                if (tmp != 0) {
                    if (delta < cyclicSize) {
                        // Maps the candidate back to its cyclic slot and wraps when it lies before
                        // slot 0: with cyclicSize 10, cyclicPos 2 and delta 5 the slot is 7 and
                        // pair is 14.
                        int pair = (delta <= cyclicPos
                                ? cyclicPos - delta
                                : cyclicPos - delta + cyclicSize
                        ) << 1;

                        int l = Math.min(len0, len1);
                        int value = !(buffer[bufferOffset + l - delta] == buffer[bufferOffset + l]) ? -1 : l;
                        if (value != -1) {
                            while (true) {
                                // A match over the full len makes the candidate redundant. The
                                // current node takes over both of its links, and the candidate
                                // drops out of the tree.
                                if (++l == len) {
                                    tree[ptr1] = tree[pair];
                                    tree[ptr0] = tree[pair + 1];
                                    return;
                                }

                                if (!(buffer[bufferOffset + l - delta] == buffer[bufferOffset + l])) {
                                    break;
                                }
                            }
                        }

                        // Unsigned byte order at the first mismatch picks the side. The node and
                        // its prefix length are recorded on that side, and the walk continues into
                        // the node's child that lies toward the current bytes.
                        value = !((buffer[bufferOffset + l - delta] & 255) < (buffer[bufferOffset + l] & 255)) ? -1 : l;
                        if (value != -1) {
                            tree[ptr1] = pos;
                            ptr1 = pair + 1;
                            pos = tree[ptr1];
                            len1 = l;
                        } else {
                            tree[ptr0] = pos;
                            ptr0 = pair;
                            pos = tree[pair];
                            len0 = l;
                        }
                        continue;
                    }

                    // The candidate is outside the window or the depth is spent, so both open
                    // links are closed with 0.
                    tree[ptr1] = 0;
                    tree[ptr0] = 0;
                    return;
                }

                tree[ptr1] = 0;
                tree[ptr0] = 0;
                return;
            }
    }


    @Override
    public MatchList getOptimum() {
            // The same MatchList object is reset and returned on every call, so its contents last
            // only until the next call.
            matches.count = 0;
            int lenLimit = this.matchMaxLen;
            int niceLenLimit = this.niceLen;
            int avail = readAvailable();
            // Near the end of input, both limits shrink to the bytes left; with no bytes left, the
            // empty list is returned.
            if (avail < lenLimit) {
                if (avail == 0) {
                    return matches;
                }

                lenLimit = avail;
                if (niceLenLimit > avail) {
                    niceLenLimit = avail;
                }
            }

            // All three candidates are read from the hash before moveTo receives readPos.
            this.hash.update(this.buffer,this.bufferOffset);
            int delta2 = this.readPos - this.hash.getHash2();
            int delta3 = this.readPos - hash.getHash3();
            int currentMatch = this.hash.getHash4();

            this.hash.moveTo(this.readPos);

            int len = 0;
            // A first-byte match at delta2 is recorded as length 2. Distances are stored as delta
            // - 1, so delta 1 becomes distance 0.
            if (delta2 < this.cyclicSize && this.buffer[this.bufferOffset - delta2] == this.buffer[this.bufferOffset]) {
                len = 2;
                this.matches.lengths[0] = 2;
                this.matches.distances[0] = delta2 - 1;
                this.matches.count = 1;
            }

            // A distinct delta3 candidate is recorded with only its distance. Reassigning delta2
            // makes the loop below measure that candidate, and its length goes into the last slot.
            if (delta2 != delta3 && delta3 < this.cyclicSize
                    && this.buffer[bufferOffset - delta3] == this.buffer[bufferOffset]) {
                matches.distances[matches.count++] = delta3 - 1;
                delta2 = delta3;
                len = 3;
            }

            if (this.matches.count > 0) {
                // Extends the last recorded candidate from len up to lenLimit for as long as the
                // bytes keep matching.
                for (; len < lenLimit; len++) {
                    if (!(buffer[bufferOffset + len - delta2] == buffer[bufferOffset + len])) {
                        break;
                    }
                }

                this.matches.lengths[matches.count - 1] = len;

                // Long enough: the current position is still inserted through updateTree before
                // the early return.
                if (len >= niceLenLimit) {
                    this.updateTree(niceLenLimit, currentMatch);
                    return this.matches;
                }
            }

            // Only matches longer than this are recorded from the tree
            int lenBest = 3;
            if (len >= 3) {
                lenBest = len;
            }

            int depth = depthLimit;

            int ptr0 = (cyclicPos << 1) + 1;
            int ptr1 = cyclicPos << 1;
            int len1 = 0;
            int len0 = 0;

            // Same descent as updateTree, but each candidate longer than lenBest is appended, so
            // lengths in the list strictly increase.
            while (true) {
                int delta = this.readPos - currentMatch;
                int tmp = depth--;
                if (tmp == 0 || delta >= this.cyclicSize) {
                    break;
                }

                int pair = (delta <= this.cyclicPos ? this.cyclicPos - delta : this.cyclicPos - delta + this.cyclicSize) << 1;
                int i = Math.min(len0, len1);
                if (buffer[bufferOffset + i - delta] == buffer[bufferOffset + i]) {
                    while (++i < lenLimit) {
                        if (this.buffer[this.bufferOffset + i - delta] != this.buffer[this.bufferOffset + i]) {
                            break;
                        }
                    }

                    if (i > lenBest) {
                        this.matches.lengths[matches.count] = i;
                        this.matches.distances[matches.count] = delta - 1;
                        this.matches.count++;
                        // Reaching the nice length splices the candidate out, as updateTree does
                        // on a full match, and returns.
                        if (i >= niceLenLimit) {
                            this.tree[ptr1] = this.tree[pair];
                            this.tree[ptr0] = this.tree[pair + 1];
                            return this.matches;
                        }
                        lenBest = i;
                    }
                }

                int value = !((this.buffer[this.bufferOffset + i - delta] & 255) < (this.buffer[this.bufferOffset + i] & 255)) ? -1 : i;
                if (value != -1) {
                    this.tree[ptr1] = currentMatch;
                    ptr1 = pair + 1;
                    currentMatch = this.tree[ptr1];
                    len1 = i;
                } else {
                    this.tree[ptr0] = currentMatch;
                    ptr0 = pair;
                    currentMatch = this.tree[pair];
                    len0 = i;
                }
            }

            // The walk ended on depth or window distance: close both open links.
            this.tree[ptr0] = 0;
            this.tree[ptr1] = 0;

        return this.matches;
    }

    @Override
    public void initialize(InputStreamSource in) {
        // Releases the tree, then the hash, then the base class, the reverse of the constructor's
        // order.
        in.releaseArray(tree);
        hash.initialize(in);
        super.initialize(in);
    }

    @Override
    public void skipBytes(int len) {
            // Each skipped byte is inserted into the tree as in getOptimum, but no matches are
            // collected.
            while (len-- > 0) {
                int niceLenLimit = this.niceLen;
                int avail = readAvailable();
                if (avail < niceLenLimit) {
                    if (avail == 0) {
                        // With no input left, the count still drops, so the loop ends without
                        // touching the tree.
                        continue;
                    }

                    niceLenLimit = avail;
                }

                this.hash.update(this.buffer,this.bufferOffset);
                int currentMatch = this.hash.getHash4();
                this.hash.moveTo(this.readPos);
                this.updateTree(niceLenLimit, currentMatch);
            }

    }

    /**
     * Moves to the next byte, checks that there is enough available space,
     * and possibly normalizes the hash tables and the hash chain.
     *
     * @return number of bytes available
     */
    public final int readAvailable() {
        // A zero result leaves readPos and cyclicPos unchanged.
        int avail = movePos(niceLen, 4);

        if (avail != 0) {
            if (++readPos == Integer.MAX_VALUE) {
                // Normalize positions before readPos overflows.
                int normalizeOffset = Integer.MAX_VALUE - cyclicSize;
                hash.normalize(normalizeOffset);
                normalizeTable(tree, cyclicSize * 2, normalizeOffset);
                // readPos becomes MAX_VALUE - (MAX_VALUE - cyclicSize) = cyclicSize, its starting
                // value; both tables were given the same offset.
                readPos -= normalizeOffset;
            }

            // Wraps the slot: with cyclicSize 10, slot 9 is followed by 0.
            if (++cyclicPos == cyclicSize)
                cyclicPos = 0;
        }

        return avail;
    }

}
