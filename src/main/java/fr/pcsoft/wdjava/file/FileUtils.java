/*
 * Turns path strings into File objects anchored to the application directory, and builds file
 * helpers on that: create, delete by wildcard, move, pick a free name, split a path into parts,
 * detect byte-order marks, compute CRC32 checksums, percent-encode URLs and map extensions to MIME
 * types. Class loading decodes a 389-entry string table and reads the application directory from
 * the WDProjet singleton. The table supplies message keys, log texts, the default encoding and the
 * extension and MIME pairs. createFile, deleteFiles, moveFile, makeDirectories and exists all go
 * through resolveFile, which normalizes separators and anchors relative paths to the application
 * directory or to the lazily computed root. Failures are raised as FileException through rethrow,
 * so checked exceptions can leave methods that do not declare them.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.util.HexCodec;
import fr.pcsoft.wdjava.core.util.StreamUtils;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.zip.CRC32;

/**
 * Holds only static members, so appDirectory, rootDirectory and crc32Local are shared by every
 * caller in the process.
 */
public final class FileUtils {
	/**
	 * Decoded at class load by the same two-step decoding as the table entries.
	 */
	private static final String sentinel;
	/**
	 * Looked up only by fixed integer indexes, so an index is the only link between a call site
	 * and its text; moving or removing a slot silently changes messages, log output or MIME
	 * results elsewhere in this class.
	 */
	private static final String[] strings;
	/**
	 * Set once from the project singleton during class initialization; it is the base directory
	 * for every relative path that resolveFile does not send to the root, and it is read through
	 * the synchronized getter.
	 */
	private static String appDirectory;
	/**
	 * Stays null until the first getRootDirectory call, which fills it from the topmost ancestor
	 * of appDirectory and then reuses the cached value.
	 */
	private static String rootDirectory;
	/**
	 * Created on the first checksum call so that class loading allocates no ThreadLocal; each
	 * thread then keeps its own CRC32 instance.
	 */
	private static ThreadLocal<CRC32> crc32Local;

	static {
		// Every literal goes through toDecodableChars first and then xorDecode; the order matters
		// because single-character literals get an extra XOR in the first step.
		sentinel = xorDecode(toDecodableChars(""));
		// Size 389 gives valid indexes 0 to 388; the highest index read below is 388 in readBytes,
		// so a larger index would throw ArrayIndexOutOfBoundsException.
		String[] table = new String[389];

		// Each slot is decoded the same way; what a slot means is set only by the call sites that
		// read it.
		table[0] = xorDecode(toDecodableChars(""));
		table[1] = xorDecode(toDecodableChars(""));
		table[2] = xorDecode(toDecodableChars(""));
		table[3] = xorDecode(toDecodableChars(""));
		table[4] = xorDecode(toDecodableChars(""));
		table[5] = xorDecode(toDecodableChars(""));
		table[6] = xorDecode(toDecodableChars(""));
		table[7] = xorDecode(toDecodableChars(""));
		table[8] = xorDecode(toDecodableChars(""));
		table[9] = xorDecode(toDecodableChars(""));
		table[10] = xorDecode(toDecodableChars(""));
		table[11] = xorDecode(toDecodableChars(""));
		table[12] = xorDecode(toDecodableChars(""));
		table[13] = xorDecode(toDecodableChars(""));
		table[14] = xorDecode(toDecodableChars(""));
		table[15] = xorDecode(toDecodableChars(""));
		table[16] = xorDecode(toDecodableChars(""));
		table[17] = xorDecode(toDecodableChars(""));
		table[18] = xorDecode(toDecodableChars(""));
		table[19] = xorDecode(toDecodableChars(""));
		table[20] = xorDecode(toDecodableChars(""));
		table[21] = xorDecode(toDecodableChars(""));
		table[22] = xorDecode(toDecodableChars(""));
		table[23] = xorDecode(toDecodableChars(""));
		table[24] = xorDecode(toDecodableChars(""));
		table[25] = xorDecode(toDecodableChars(""));
		table[26] = xorDecode(toDecodableChars(""));
		table[27] = xorDecode(toDecodableChars(""));
		table[28] = xorDecode(toDecodableChars(""));
		table[29] = xorDecode(toDecodableChars(""));
		table[30] = xorDecode(toDecodableChars(""));
		table[31] = xorDecode(toDecodableChars(""));
		table[32] = xorDecode(toDecodableChars(""));
		table[33] = xorDecode(toDecodableChars(""));
		table[34] = xorDecode(toDecodableChars(""));
		table[35] = xorDecode(toDecodableChars(""));
		table[36] = xorDecode(toDecodableChars(""));
		table[37] = xorDecode(toDecodableChars(""));
		table[38] = xorDecode(toDecodableChars(""));
		table[39] = xorDecode(toDecodableChars(""));
		table[40] = xorDecode(toDecodableChars(""));
		table[41] = xorDecode(toDecodableChars(""));
		table[42] = xorDecode(toDecodableChars(""));
		table[43] = xorDecode(toDecodableChars(""));
		table[44] = xorDecode(toDecodableChars(""));
		table[45] = xorDecode(toDecodableChars(""));
		table[46] = xorDecode(toDecodableChars(""));
		table[47] = xorDecode(toDecodableChars(""));
		table[48] = xorDecode(toDecodableChars(""));
		table[49] = xorDecode(toDecodableChars(""));
		table[50] = xorDecode(toDecodableChars(""));
		table[51] = xorDecode(toDecodableChars(""));
		table[52] = xorDecode(toDecodableChars(""));
		table[53] = xorDecode(toDecodableChars(""));
		table[54] = xorDecode(toDecodableChars(""));
		table[55] = xorDecode(toDecodableChars(""));
		table[56] = xorDecode(toDecodableChars(""));
		table[57] = xorDecode(toDecodableChars(""));
		table[58] = xorDecode(toDecodableChars(""));
		table[59] = xorDecode(toDecodableChars(""));
		table[60] = xorDecode(toDecodableChars(""));
		table[61] = xorDecode(toDecodableChars(""));
		table[62] = xorDecode(toDecodableChars(""));
		table[63] = xorDecode(toDecodableChars(""));
		table[64] = xorDecode(toDecodableChars(""));
		table[65] = xorDecode(toDecodableChars(""));
		table[66] = xorDecode(toDecodableChars(""));
		table[67] = xorDecode(toDecodableChars(""));
		table[68] = xorDecode(toDecodableChars(""));
		table[69] = xorDecode(toDecodableChars(""));
		table[70] = xorDecode(toDecodableChars(""));
		table[71] = xorDecode(toDecodableChars(""));
		table[72] = xorDecode(toDecodableChars(""));
		table[73] = xorDecode(toDecodableChars(""));
		table[74] = xorDecode(toDecodableChars(""));
		table[75] = xorDecode(toDecodableChars(""));
		table[76] = xorDecode(toDecodableChars(""));
		table[77] = xorDecode(toDecodableChars(""));
		table[78] = xorDecode(toDecodableChars(""));
		table[79] = xorDecode(toDecodableChars(""));
		table[80] = xorDecode(toDecodableChars(""));
		table[81] = xorDecode(toDecodableChars(""));
		table[82] = xorDecode(toDecodableChars(""));
		table[83] = xorDecode(toDecodableChars(""));
		table[84] = xorDecode(toDecodableChars(""));
		table[85] = xorDecode(toDecodableChars(""));
		table[86] = xorDecode(toDecodableChars(""));
		table[87] = xorDecode(toDecodableChars(""));
		table[88] = xorDecode(toDecodableChars(""));
		table[89] = xorDecode(toDecodableChars(""));
		table[90] = xorDecode(toDecodableChars(""));
		table[91] = xorDecode(toDecodableChars(""));
		table[92] = xorDecode(toDecodableChars(""));
		table[93] = xorDecode(toDecodableChars(""));
		table[94] = xorDecode(toDecodableChars(""));
		table[95] = xorDecode(toDecodableChars(""));
		table[96] = xorDecode(toDecodableChars(""));
		table[97] = xorDecode(toDecodableChars(""));
		table[98] = xorDecode(toDecodableChars(""));
		table[99] = xorDecode(toDecodableChars(""));
		table[100] = xorDecode(toDecodableChars(""));
		table[101] = xorDecode(toDecodableChars(""));
		table[102] = xorDecode(toDecodableChars(""));
		table[103] = xorDecode(toDecodableChars(""));
		table[104] = xorDecode(toDecodableChars(""));
		table[105] = xorDecode(toDecodableChars(""));
		table[106] = xorDecode(toDecodableChars(""));
		table[107] = xorDecode(toDecodableChars(""));
		table[108] = xorDecode(toDecodableChars(""));
		table[109] = xorDecode(toDecodableChars(""));
		table[110] = xorDecode(toDecodableChars(""));
		table[111] = xorDecode(toDecodableChars(""));
		table[112] = xorDecode(toDecodableChars(""));
		table[113] = xorDecode(toDecodableChars(""));
		table[114] = xorDecode(toDecodableChars(""));
		table[115] = xorDecode(toDecodableChars(""));
		table[116] = xorDecode(toDecodableChars(""));
		table[117] = xorDecode(toDecodableChars(""));
		table[118] = xorDecode(toDecodableChars(""));
		table[119] = xorDecode(toDecodableChars(""));
		table[120] = xorDecode(toDecodableChars(""));
		table[121] = xorDecode(toDecodableChars(""));
		table[122] = xorDecode(toDecodableChars(""));
		table[123] = xorDecode(toDecodableChars(""));
		table[124] = xorDecode(toDecodableChars(""));
		table[125] = xorDecode(toDecodableChars(""));
		table[126] = xorDecode(toDecodableChars(""));
		table[127] = xorDecode(toDecodableChars(""));
		table[128] = xorDecode(toDecodableChars(""));
		table[129] = xorDecode(toDecodableChars(""));
		table[130] = xorDecode(toDecodableChars(""));
		table[131] = xorDecode(toDecodableChars(""));
		table[132] = xorDecode(toDecodableChars(""));
		table[133] = xorDecode(toDecodableChars(""));
		table[134] = xorDecode(toDecodableChars(""));
		table[135] = xorDecode(toDecodableChars(""));
		table[136] = xorDecode(toDecodableChars(""));
		table[137] = xorDecode(toDecodableChars(""));
		table[138] = xorDecode(toDecodableChars(""));
		table[139] = xorDecode(toDecodableChars(""));
		table[140] = xorDecode(toDecodableChars(""));
		table[141] = xorDecode(toDecodableChars(""));
		table[142] = xorDecode(toDecodableChars(""));
		table[143] = xorDecode(toDecodableChars(""));
		table[144] = xorDecode(toDecodableChars(""));
		table[145] = xorDecode(toDecodableChars(""));
		table[146] = xorDecode(toDecodableChars(""));
		table[147] = xorDecode(toDecodableChars(""));
		table[148] = xorDecode(toDecodableChars(""));
		table[149] = xorDecode(toDecodableChars(""));
		table[150] = xorDecode(toDecodableChars(""));
		table[151] = xorDecode(toDecodableChars(""));
		table[152] = xorDecode(toDecodableChars(""));
		table[153] = xorDecode(toDecodableChars(""));
		table[154] = xorDecode(toDecodableChars(""));
		table[155] = xorDecode(toDecodableChars(""));
		table[156] = xorDecode(toDecodableChars(""));
		table[157] = xorDecode(toDecodableChars(""));
		table[158] = xorDecode(toDecodableChars(""));
		table[159] = xorDecode(toDecodableChars(""));
		table[160] = xorDecode(toDecodableChars(""));
		table[161] = xorDecode(toDecodableChars(""));
		table[162] = xorDecode(toDecodableChars(""));
		table[163] = xorDecode(toDecodableChars(""));
		table[164] = xorDecode(toDecodableChars(""));
		table[165] = xorDecode(toDecodableChars(""));
		table[166] = xorDecode(toDecodableChars(""));
		table[167] = xorDecode(toDecodableChars(""));
		table[168] = xorDecode(toDecodableChars(""));
		table[169] = xorDecode(toDecodableChars(""));
		table[170] = xorDecode(toDecodableChars(""));
		table[171] = xorDecode(toDecodableChars(""));
		table[172] = xorDecode(toDecodableChars(""));
		table[173] = xorDecode(toDecodableChars(""));
		table[174] = xorDecode(toDecodableChars(""));
		table[175] = xorDecode(toDecodableChars(""));
		table[176] = xorDecode(toDecodableChars(""));
		table[177] = xorDecode(toDecodableChars(""));
		table[178] = xorDecode(toDecodableChars(""));
		table[179] = xorDecode(toDecodableChars(""));
		table[180] = xorDecode(toDecodableChars(""));
		table[181] = xorDecode(toDecodableChars(""));
		table[182] = xorDecode(toDecodableChars(""));
		table[183] = xorDecode(toDecodableChars(""));
		table[184] = xorDecode(toDecodableChars(""));
		table[185] = xorDecode(toDecodableChars(""));
		table[186] = xorDecode(toDecodableChars(""));
		table[187] = xorDecode(toDecodableChars(""));
		table[188] = xorDecode(toDecodableChars(""));
		table[189] = xorDecode(toDecodableChars(""));
		table[190] = xorDecode(toDecodableChars(""));
		table[191] = xorDecode(toDecodableChars(""));
		table[192] = xorDecode(toDecodableChars(""));
		table[193] = xorDecode(toDecodableChars(""));
		table[194] = xorDecode(toDecodableChars(""));
		table[195] = xorDecode(toDecodableChars(""));
		table[196] = xorDecode(toDecodableChars(""));
		table[197] = xorDecode(toDecodableChars(""));
		table[198] = xorDecode(toDecodableChars(""));
		table[199] = xorDecode(toDecodableChars(""));
		table[200] = xorDecode(toDecodableChars(""));
		table[201] = xorDecode(toDecodableChars(""));
		table[202] = xorDecode(toDecodableChars(""));
		table[203] = xorDecode(toDecodableChars(""));
		table[204] = xorDecode(toDecodableChars(""));
		table[205] = xorDecode(toDecodableChars(""));
		table[206] = xorDecode(toDecodableChars(""));
		table[207] = xorDecode(toDecodableChars(""));
		table[208] = xorDecode(toDecodableChars(""));
		table[209] = xorDecode(toDecodableChars(""));
		table[210] = xorDecode(toDecodableChars(""));
		table[211] = xorDecode(toDecodableChars(""));
		table[212] = xorDecode(toDecodableChars(""));
		table[213] = xorDecode(toDecodableChars(""));
		table[214] = xorDecode(toDecodableChars(""));
		table[215] = xorDecode(toDecodableChars(""));
		table[216] = xorDecode(toDecodableChars(""));
		table[217] = xorDecode(toDecodableChars(""));
		table[218] = xorDecode(toDecodableChars(""));
		table[219] = xorDecode(toDecodableChars(""));
		table[220] = xorDecode(toDecodableChars(""));
		table[221] = xorDecode(toDecodableChars(""));
		table[222] = xorDecode(toDecodableChars(""));
		table[223] = xorDecode(toDecodableChars(""));
		table[224] = xorDecode(toDecodableChars(""));
		table[225] = xorDecode(toDecodableChars(""));
		table[226] = xorDecode(toDecodableChars(""));
		table[227] = xorDecode(toDecodableChars(""));
		table[228] = xorDecode(toDecodableChars(""));
		table[229] = xorDecode(toDecodableChars(""));
		table[230] = xorDecode(toDecodableChars(""));
		table[231] = xorDecode(toDecodableChars(""));
		table[232] = xorDecode(toDecodableChars(""));
		table[233] = xorDecode(toDecodableChars(""));
		table[234] = xorDecode(toDecodableChars(""));
		table[235] = xorDecode(toDecodableChars(""));
		table[236] = xorDecode(toDecodableChars(""));
		table[237] = xorDecode(toDecodableChars(""));
		table[238] = xorDecode(toDecodableChars(""));
		table[239] = xorDecode(toDecodableChars(""));
		table[240] = xorDecode(toDecodableChars(""));
		table[241] = xorDecode(toDecodableChars(""));
		table[242] = xorDecode(toDecodableChars(""));
		table[243] = xorDecode(toDecodableChars(""));
		table[244] = xorDecode(toDecodableChars(""));
		table[245] = xorDecode(toDecodableChars(""));
		table[246] = xorDecode(toDecodableChars(""));
		table[247] = xorDecode(toDecodableChars(""));
		table[248] = xorDecode(toDecodableChars(""));
		table[249] = xorDecode(toDecodableChars(""));
		table[250] = xorDecode(toDecodableChars(""));
		table[251] = xorDecode(toDecodableChars(""));
		table[252] = xorDecode(toDecodableChars(""));
		table[253] = xorDecode(toDecodableChars(""));
		table[254] = xorDecode(toDecodableChars(""));
		table[255] = xorDecode(toDecodableChars(""));
		table[256] = xorDecode(toDecodableChars(""));
		table[257] = xorDecode(toDecodableChars(""));
		table[258] = xorDecode(toDecodableChars(""));
		table[259] = xorDecode(toDecodableChars(""));
		table[260] = xorDecode(toDecodableChars(""));
		table[261] = xorDecode(toDecodableChars(""));
		table[262] = xorDecode(toDecodableChars(""));
		table[263] = xorDecode(toDecodableChars(""));
		table[264] = xorDecode(toDecodableChars(""));
		table[265] = xorDecode(toDecodableChars(""));
		table[266] = xorDecode(toDecodableChars(""));
		table[267] = xorDecode(toDecodableChars(""));
		table[268] = xorDecode(toDecodableChars(""));
		table[269] = xorDecode(toDecodableChars(""));
		table[270] = xorDecode(toDecodableChars(""));
		table[271] = xorDecode(toDecodableChars(""));
		table[272] = xorDecode(toDecodableChars(""));
		table[273] = xorDecode(toDecodableChars(""));
		table[274] = xorDecode(toDecodableChars(""));
		table[275] = xorDecode(toDecodableChars(""));
		table[276] = xorDecode(toDecodableChars(""));
		table[277] = xorDecode(toDecodableChars(""));
		table[278] = xorDecode(toDecodableChars(""));
		table[279] = xorDecode(toDecodableChars(""));
		table[280] = xorDecode(toDecodableChars(""));
		table[281] = xorDecode(toDecodableChars(""));
		table[282] = xorDecode(toDecodableChars(""));
		table[283] = xorDecode(toDecodableChars(""));
		table[284] = xorDecode(toDecodableChars(""));
		table[285] = xorDecode(toDecodableChars(""));
		table[286] = xorDecode(toDecodableChars(""));
		table[287] = xorDecode(toDecodableChars(""));
		table[288] = xorDecode(toDecodableChars(""));
		table[289] = xorDecode(toDecodableChars(""));
		table[290] = xorDecode(toDecodableChars(""));
		table[291] = xorDecode(toDecodableChars(""));
		table[292] = xorDecode(toDecodableChars(""));
		table[293] = xorDecode(toDecodableChars(""));
		table[294] = xorDecode(toDecodableChars(""));
		table[295] = xorDecode(toDecodableChars(""));
		table[296] = xorDecode(toDecodableChars(""));
		table[297] = xorDecode(toDecodableChars(""));
		table[298] = xorDecode(toDecodableChars(""));
		table[299] = xorDecode(toDecodableChars(""));
		table[300] = xorDecode(toDecodableChars(""));
		table[301] = xorDecode(toDecodableChars(""));
		table[302] = xorDecode(toDecodableChars(""));
		table[303] = xorDecode(toDecodableChars(""));
		table[304] = xorDecode(toDecodableChars(""));
		table[305] = xorDecode(toDecodableChars(""));
		table[306] = xorDecode(toDecodableChars(""));
		table[307] = xorDecode(toDecodableChars(""));
		table[308] = xorDecode(toDecodableChars(""));
		table[309] = xorDecode(toDecodableChars(""));
		table[310] = xorDecode(toDecodableChars(""));
		table[311] = xorDecode(toDecodableChars(""));
		table[312] = xorDecode(toDecodableChars(""));
		table[313] = xorDecode(toDecodableChars(""));
		table[314] = xorDecode(toDecodableChars(""));
		table[315] = xorDecode(toDecodableChars(""));
		table[316] = xorDecode(toDecodableChars(""));
		table[317] = xorDecode(toDecodableChars(""));
		table[318] = xorDecode(toDecodableChars(""));
		table[319] = xorDecode(toDecodableChars(""));
		table[320] = xorDecode(toDecodableChars(""));
		table[321] = xorDecode(toDecodableChars(""));
		table[322] = xorDecode(toDecodableChars(""));
		table[323] = xorDecode(toDecodableChars(""));
		table[324] = xorDecode(toDecodableChars(""));
		table[325] = xorDecode(toDecodableChars(""));
		table[326] = xorDecode(toDecodableChars(""));
		table[327] = xorDecode(toDecodableChars(""));
		table[328] = xorDecode(toDecodableChars(""));
		table[329] = xorDecode(toDecodableChars(""));
		table[330] = xorDecode(toDecodableChars(""));
		table[331] = xorDecode(toDecodableChars(""));
		table[332] = xorDecode(toDecodableChars(""));
		table[333] = xorDecode(toDecodableChars(""));
		table[334] = xorDecode(toDecodableChars(""));
		table[335] = xorDecode(toDecodableChars(""));
		table[336] = xorDecode(toDecodableChars(""));
		table[337] = xorDecode(toDecodableChars(""));
		table[338] = xorDecode(toDecodableChars(""));
		table[339] = xorDecode(toDecodableChars(""));
		table[340] = xorDecode(toDecodableChars(""));
		table[341] = xorDecode(toDecodableChars(""));
		table[342] = xorDecode(toDecodableChars(""));
		table[343] = xorDecode(toDecodableChars(""));
		table[344] = xorDecode(toDecodableChars(""));
		table[345] = xorDecode(toDecodableChars(""));
		table[346] = xorDecode(toDecodableChars(""));
		table[347] = xorDecode(toDecodableChars(""));
		table[348] = xorDecode(toDecodableChars(""));
		table[349] = xorDecode(toDecodableChars(""));
		table[350] = xorDecode(toDecodableChars(""));
		table[351] = xorDecode(toDecodableChars(""));
		table[352] = xorDecode(toDecodableChars(""));
		table[353] = xorDecode(toDecodableChars(""));
		table[354] = xorDecode(toDecodableChars(""));
		table[355] = xorDecode(toDecodableChars(""));
		table[356] = xorDecode(toDecodableChars(""));
		table[357] = xorDecode(toDecodableChars(""));
		table[358] = xorDecode(toDecodableChars(""));
		table[359] = xorDecode(toDecodableChars(""));
		table[360] = xorDecode(toDecodableChars(""));
		table[361] = xorDecode(toDecodableChars(""));
		table[362] = xorDecode(toDecodableChars(""));
		table[363] = xorDecode(toDecodableChars(""));
		table[364] = xorDecode(toDecodableChars(""));
		table[365] = xorDecode(toDecodableChars(""));
		table[366] = xorDecode(toDecodableChars(""));
		table[367] = xorDecode(toDecodableChars(""));
		table[368] = xorDecode(toDecodableChars(""));
		table[369] = xorDecode(toDecodableChars(""));
		table[370] = xorDecode(toDecodableChars(""));
		table[371] = xorDecode(toDecodableChars(""));
		table[372] = xorDecode(toDecodableChars(""));
		table[373] = xorDecode(toDecodableChars(""));
		table[374] = xorDecode(toDecodableChars(""));
		table[375] = xorDecode(toDecodableChars(""));
		table[376] = xorDecode(toDecodableChars(""));
		table[377] = xorDecode(toDecodableChars(""));
		table[378] = xorDecode(toDecodableChars(""));
		table[379] = xorDecode(toDecodableChars(""));
		table[380] = xorDecode(toDecodableChars(""));
		table[381] = xorDecode(toDecodableChars(""));
		table[382] = xorDecode(toDecodableChars(""));
		table[383] = xorDecode(toDecodableChars(""));
		table[384] = xorDecode(toDecodableChars(""));
		table[385] = xorDecode(toDecodableChars(""));
		table[386] = xorDecode(toDecodableChars(""));
		table[387] = xorDecode(toDecodableChars(""));
		table[388] = xorDecode(toDecodableChars(""));

		// Assigned only after every slot is filled, which also meets Java's rule that a static
		// final field is assigned exactly once in the initializer.
		strings = table;
		// WDProjet.getInstance() must already be usable when this class first loads; an exception
		// here fails the static initializer, and every later use of FileUtils then fails to
		// initialize as well.
		appDirectory = WDProjet.getInstance().getRepertoireApplication();
		// Left null so that getRootDirectory computes it on first use instead of during class
		// loading.
		rootDirectory = null;
		crc32Local = null;
	}

	/**
	 * Returns null when the file is missing, when it holds fewer bytes than the longest known
	 * mark, when no mark matches, or when reading fails; a file shorter than the longest mark
	 * therefore gets null even if it starts with a shorter mark.
	 */
	public static final ByteOrderMark readFileType(File file) {
		ByteOrderMark result = null;
		if (file.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);

				// The header is read at the longest mark length so that one buffer can be tested
				// against every mark in detectType.
				final int len = ByteOrderMark.getMaxLength();
				if (in.available() >= len) {
					byte[] dataMark = new byte[len];
					in.read(dataMark);

					result = detectType(dataMark);
				}
			} catch (IOException e) {
				// I/O errors are logged under the table text at index 31 and not propagated, so
				// callers see the same null as for an unrecognized header.
				ErrorLog.log(strings[31], e);
			} finally {
				// Runs on every path, including when the FileInputStream constructor threw and in
				// is still null.
				StreamUtils.closeQuietly(in);
			}
		}
		return result;
	}

	/**
	 * Tests marks in a fixed order and returns the first that matches, so a mark whose bytes start
	 * with another mark's bytes has to be tested before that other mark; reordering these checks
	 * can change the result for the same bytes. Returns null when none match.
	 */
	public static final ByteOrderMark detectType(byte[] dataMark) {
		if (ByteOrderMark.EMPTY_C.correspond(dataMark)) {
			return ByteOrderMark.EMPTY_C;
		}
		if (ByteOrderMark.EMPTY_D.correspond(dataMark)) {
			return ByteOrderMark.EMPTY_D;
		}
		if (ByteOrderMark.EMPTY_B.correspond(dataMark)) {
			return ByteOrderMark.EMPTY_B;
		}
		if (ByteOrderMark.UTF16_BE_MARK.correspond(dataMark)) {
			return ByteOrderMark.UTF16_BE_MARK;
		}
		if (ByteOrderMark.EMPTY_A.correspond(dataMark)) {
			return ByteOrderMark.EMPTY_A;
		}
		return null;
	}

	/**
	 * Resolves the name against the application directory and creates an empty file only when
	 * nothing exists there; an existing file is returned unchanged, and the boolean from
	 * createNewFile is not checked.
	 */
	public static final File createFile(String fileName) throws FileException {
		File oRet = resolveFile(fileName);
		try {
			if (!oRet.exists()) {
				oRet.createNewFile();
			}
		} catch (Exception e) {
			// Only the cause's message text is kept as the second FileException argument; the
			// message at index 378 is formatted with the resolved path.
			throw new FileException(Messages.formatMessage(strings[378], oRet.getPath()),e.getMessage());
		}
		return oRet;
	}

	/**
	 * Tries the platform temporary directory first; if that throws, it builds nom + current millis
	 * + extension and resolves it, e.g. nom "log", extension ".txt" and time 12345 give
	 * "log12345.txt" under the application directory.
	 */
	public static final File createTempFile(String nom, String extension) {
		File fic;
		try {
			fic = File.createTempFile(nom, extension);
		} catch (Exception e) {
			fic = resolveFile(nom + System.currentTimeMillis() + extension);
			try {
				fic.createNewFile();
			} catch (IOException e1) {
				// An IOException from the fallback creation leaves the method undeclared, through
				// rethrow.
				throw rethrow(e1);
			}
		}
		return fic;
	}

	/**
	 * Synchronized on the class, the same lock as computeRootDirectory, so the root computation
	 * reads appDirectory under that lock.
	 */
	private static synchronized String getAppDirectory() {
		return appDirectory;
	}

	// Decodes a string by XOR-ing each char with a five-value repeating key.
	private static String xorDecode(char[] chars) {
		// Rewrites the given array in place and returns a new string built from it; callers pass
		// arrays from toCharArray, so no literal is altered.
		int i = 0;
		int cle = 0;
		int n = chars.length;

		while (n > i) {
			char c = chars[i];
			// The key depends only on the position modulo 5, so indexes 0, 5 and 10 share one key
			// value, and indexes 2, 7 and 12 share another.
			switch (i % 5) {
				case 0:
					cle = 33;
					break;
				case 1:
					cle = 26;
					break;
				case 2:
					cle = 8;
					break;
				case 3:
					cle = 109;
					break;
				default:
					cle = 110;
					break;
			}

			chars[i] = (char) (c ^ cle);

			i++;
		}
		// Interning makes equal decoded texts share one String instance in the JVM pool.
		return new String(chars).intern();
	}

	/**
	 * Deletes files named by an expression that may contain '*' or '?'. Returns true when at least
	 * one file was removed, and false for an empty expression or when a wildcard matches nothing.
	 * Bit value 8 in niveau also allows deleting files that are readable but not writable. Any
	 * refused or failed deletion throws FileException at once, and files removed before it stay
	 * deleted.
	 */
	public static final boolean deleteFiles(String expression, int niveau) {
		boolean result = false;
		boolean bSupprimerSiDansApplication = (niveau & 8) == 8;
		if (!expression.equals("")) {
			// The expression is resolved to an absolute path before the wildcard test, so a
			// relative pattern is matched inside the application directory.
			String pathExp = resolveFile(expression).getAbsolutePath();
			// 42 and 63 are the character codes of '*' and '?'; either one switches to directory
			// listing and pattern matching.
			if ((pathExp.indexOf(42) != -1) || (pathExp.indexOf(63) != -1)) {
				File[] files = listMatchingFiles(pathExp);
				if ((files != null) && (files.length > 0)) {
					int nbrASupprimer = 0;
					for (int i = 0; i < files.length; i++) {
						File f = files[i];
						// Matching directories are skipped and never counted, so a pattern that
						// matches only directories returns false.
						if (f.isFile()) {
							// A file is deleted when it is unreadable, or writable, or the niveau
							// flag is set; only a readable, non-writable file without the flag is
							// refused, with the reason text at index 16.
							if (!f.canRead() || (f.canWrite()) || (bSupprimerSiDansApplication)) {
								if (f.delete()) {
									nbrASupprimer++;
								} else {
									throw rethrow(new FileException(Messages.formatMessage(strings[17],f.toString())));
								}
							} else {
								throw rethrow(new FileException(Messages.formatMessage(strings[17],f.toString()),Messages.getMessage(strings[16])));
							}
						}
					}

					// Example: a pattern matching two files and one directory deletes the two
					// files, counts 2 and returns true.
					result = nbrASupprimer > 0;
				}
			} else {
				// pathExp is already absolute here, so resolveFile only normalizes it.
				File fichier = resolveFile(pathExp);
				if (!fichier.exists()) {
					// A missing target throws with the reason text at index 18, unlike the
					// wildcard branch, which returns false when nothing matches.
					throw rethrow(new FileException(Messages.formatMessage(strings[17],fichier.toString()),Messages.getMessage(strings[18])));
				}

				// An existing directory fails the isFile test and gets the same refusal message as
				// a read-only file.
				if ((!fichier.canRead() || (fichier.canWrite()) || (bSupprimerSiDansApplication)) && fichier.isFile()) {
					if (fichier.delete()) {
						result = true;
					} else {
						throw rethrow(new FileException(Messages.formatMessage(strings[17],fichier.toString())));
					}
				} else {
					throw rethrow(new FileException(Messages.formatMessage(strings[17],fichier.toString()),Messages.getMessage(strings[16])));
				}
			}
		}
		return result;
	}

	/**
	 * Returns 0 for null or empty input; CRC32 of zero bytes is also 0, so both cases give the
	 * same value the algorithm would.
	 */
	public static long checksum(byte[] aContenu) {
		if ((aContenu == null) || (aContenu.length == 0)) {
			return 0L;
		}

		CRC32 crc;
		// On first use the ThreadLocal is created and seeded for the calling thread; later calls
		// from a new thread find no instance and create their own.
		if (crc32Local == null) {
			crc32Local = new ThreadLocal<CRC32>();
			crc = new CRC32();
			crc32Local.set(crc);
		} else {
			crc = crc32Local.get();
			if (crc == null) {
				crc = new CRC32();
				crc32Local.set(crc);
			}
		}

		// The per-thread instance is reused, so reset is required; without it the value would
		// cover every array that thread passed earlier.
		crc.reset();
		crc.update(aContenu);
		return crc.getValue();
	}

	/**
	 * Returns the file unchanged if nothing exists at that path; otherwise it inserts "(n)" before
	 * the extension, counting up from 1 until a free name is found. For example, if "/d/a.txt" and
	 * "/d/a(1).txt" exist, it returns "/d/a(2).txt". The free name is only chosen, not created on
	 * disk.
	 */
	public static final File uniqueFile(File fichier) {
		File result = fichier;
		if (fichier.exists()) {
			String chemin = fichier.getPath();
			// Flag 7 is 1|2|4 (drive or share, directory and base name) and flag 8 is the
			// extension with its dot; joining the two rebuilds the full path.
			String chemin_partiel = extractPathPart(chemin, 7);
			String extension = extractPathPart(chemin, 8);

			int numero = 0;
			do {
				StringBuilder fic = new StringBuilder(chemin_partiel).append('(');
				numero++;
				result = resolveFile(fic.append(numero).append(')').append(extension).toString());
			} while (result.exists());
		}

		return result;
	}

	/**
	 * The null check runs without a lock and the computation itself is synchronized; once set, the
	 * cached value is returned for the rest of the run.
	 */
	private static String getRootDirectory() {
		if (rootDirectory == null) {
			computeRootDirectory();
		}
		return rootDirectory;
	}

	/**
	 * typePartieChemin is a bit set: 1 drive or server-plus-share, 2 directory with its trailing
	 * separator, 4 base name without extension, 8 extension with its dot. The selected parts are
	 * appended in that order. For example, once normalized to "/home/u/a.tar.gz", flag 4 gives
	 * "a.tar", flag 8 gives ".gz" and flag 2|4|8 gives the whole path. Paths longer than 260
	 * characters return "".
	 */
	public static final String extractPathPart(String chemin, int typePartieChemin) {
		String sep = File.separator;
		chemin = normalizePath(chemin);
		if (chemin.length() > 260) {
			return "";
		}

		StringBuffer sb = new StringBuffer("");

		// A leading double separator is read as server and share; both are kept together as the
		// root part, and parsing continues after the share.
		if (chemin.startsWith(sep + sep)) {
			int finServeur = chemin.indexOf(sep, 2);
			if (finServeur != -1) {
				int finPartage = chemin.indexOf(sep, finServeur + 1);
				if (finPartage != -1) {
					if ((typePartieChemin & 1) == 1) {
						sb.append(chemin.substring(0, finPartage));
					}
					chemin = chemin.substring(finPartage, chemin.length());
				} else {
					if ((typePartieChemin & 1) == 1) {
						sb.append(chemin.substring(0, chemin.length()));
					}
					chemin = "";
				}
			}
		} else if ((chemin.length() > 1) && (chemin.charAt(1) == ':')) {
			if ((typePartieChemin & 1) == 1) {
				sb.append(chemin.substring(0, 2));
			}
			chemin = chemin.substring(2, chemin.length());
		}
		// Everything up to and including the last separator is the directory part; only the final
		// segment is left for the name and extension.
		if (chemin.lastIndexOf(sep) != -1) {
			int posDernierSeparateur = chemin.lastIndexOf(sep);
			if ((typePartieChemin & 2) == 2) {
				sb.append(chemin.substring(0, posDernierSeparateur + 1));
			}
			chemin = chemin.substring(posDernierSeparateur + 1, chemin.length());
		}

		// 46 is the code of '.'; taking the last dot makes only the final suffix the extension,
		// and a name such as ".profile" gives an empty base name and the extension ".profile".
		int posDernierPoint = chemin.lastIndexOf(46);
		if (posDernierPoint != -1) {
			if ((typePartieChemin & 4) == 4) {
				sb.append(chemin.substring(0, posDernierPoint));
			}

			String extension = chemin.substring(posDernierPoint, chemin.length());
			if ((typePartieChemin & 8) == 8) {
				sb.append(extension);
			}
		} else if ((typePartieChemin & 4) == 4) {
			sb.append(chemin.substring(posDernierPoint + 1, chemin.length()));
		}

		return sb.toString();
	}

	/**
	 * Percent-encodes everything except ASCII letters, digits and the punctuation listed below, so
	 * space, '+' and '%' are all encoded. An empty input gives "" and a null encoding falls back
	 * to the table entry at index 375.
	 */
	public static final String urlEncode(String s, String encoding) {
		if (StringUtils.isEmpty(s)) {
			return "";
		}

		if (encoding == null) {
			encoding = strings[375];
		}

		StringBuilder sb = new StringBuilder(s.length());

		// Runs of characters outside the allowed set are collected and percent-encoded together.
		int iDebut = -1;
		for (int i = 0, len = s.length(); i < len; i++) {
			char ch = s.charAt(i);
			boolean reste = false;
			// Only characters outside the three ASCII ranges reach the switch, which then keeps
			// the listed punctuation as it is.
			if (((ch < '0') || (ch > '9')) && ((ch < 'a') || (ch > 'z')) && ((ch < 'A') || (ch > 'Z'))) {
				switch (ch) {
					case '!':
					case '#':
					case '$':
					case '&':
					case '\'':
					case '(':
					case ')':
					case '*':
					case ',':
					case '-':
					case '.':
					case '/':
					case ':':
					case ';':
					case '=':
					case '?':
					case '@':
					case '_':
						break;
					default:
						reste = true;
						break;
				}
			}

			// A run starts at the first character to encode and grows until a kept character
			// appears; the index of its start is recorded only once.
			if (reste) {
				if (iDebut == -1) {
					iDebut = i;
				}
			} else {
				if (iDebut != -1) {
					// The whole run is converted to bytes in one call, so a character that spans
					// two Java chars stays intact. With UTF-8, " é" becomes the bytes 0x20 0xC3
					// 0xA9, each written as '%' followed by HexCodec.formatByte output.
					String chaine = s.substring(iDebut, i);
					byte[] bufMorceau = DateTextUtils.getBytes(chaine, encoding);
					for (int j = 0; j < bufMorceau.length; j++) {
						sb.append('%');
						sb.append(HexCodec.formatByte(bufMorceau[j]));
					}
					// Resetting to -1 lets the next character to encode start a new run.
					iDebut = -1;
				}

				sb.append(ch);
			}
		}

		// Flushes a run that reaches the end of the string, which the loop cannot do because no
		// kept character follows it.
		if (iDebut != -1) {
			String chaine = s.substring(iDebut, s.length());
			byte[] bufMorceau = DateTextUtils.getBytes(chaine, encoding);
			for (int j = 0; j < bufMorceau.length; j++) {
				sb.append('%');
				sb.append(HexCodec.formatByte(bufMorceau[j]));
			}
		}

		return sb.toString();
	}

	/**
	 * Returns true at once when anything already exists at the resolved path, including a plain
	 * file. Returns false when mkdirs fails without throwing, and throws FileException with the
	 * message at index 19 only when the check or the creation throws.
	 */
	public static final boolean makeDirectories(String directory) throws FileException {
		File repertoire = resolveFile(directory);
		try {
			return (repertoire.exists()) || (repertoire.mkdirs());
		} catch (Exception e) {
			throw new FileException(
					Messages.formatMessage(strings[19], repertoire.toString()), e
					.getMessage());
		}
	}

	/**
	 * Uses only the name's extension, including its dot, and never reads the file; with no dot the
	 * extension is "", and the lookup returns "" unless a table key matches that.
	 */
	public static final String getMimeType(File f) {
		String extension = extractPathPart(f.getPath(), 8);
		return mimeTypeForExtension(extension);
	}

	/**
	 * Walks getParentFile up from the application directory to its topmost ancestor, such as "/"
	 * on Unix, then trims the path when it ends with the table text at index 385, and caches it.
	 * Synchronized so concurrent first calls compute it under one lock.
	 */
	private static final synchronized void computeRootDirectory() {
		File bout = resolveFile(getAppDirectory());
		File parent;
		while ((parent = bout.getParentFile()) != null) {
			bout = parent;
		}
		String path = bout.getPath();
		if (path.endsWith(strings[385])) {
			path = path.substring(0, path.lastIndexOf("") + 1);
		}
		rootDirectory = path;
	}

	/**
	 * Checks, in order: both names non-empty, source exists, target does not exist, and both paths
	 * are on the same side of PathGuard.isInsideRoot. Each failed check throws with the message at
	 * index 373 and a distinct reason. A false result from renameTo is returned, not thrown.
	 */
	public static final boolean moveFile(String source, String cible) {
		File fichier = resolveFile(source);
		File fichierCible = resolveFile(cible);
		// Both paths are resolved before this test; an empty name still resolves, to the
		// application directory, so the original strings are tested, not the resolved files.
		if ((source.equals("")) || (cible.equals(""))) {
			throw rethrow(new FileException(Messages.getMessage(strings[14])));
		}
		if (!fichier.exists()) {
			throw rethrow(new FileException(Messages.formatMessage(strings[373], fichier.toString(), fichierCible.toString()), Messages.getMessage(strings[18])));
		}

		if (fichierCible.exists()) {
			throw rethrow(new FileException(Messages.formatMessage(strings[373], fichier.toString(), fichierCible.toString()), Messages.getMessage(strings[372])));
		}

		// Refuses a move when PathGuard.isInsideRoot gives different answers for source and
		// target.
		if (PathGuard.isInsideRoot(fichier) != PathGuard.isInsideRoot(fichierCible)) {
			throw rethrow(new FileException(Messages.formatMessage(strings[373], fichier.toString(), fichierCible.toString()),Messages.getMessage(strings[371])));
		}
		try {
			return fichier.renameTo(fichierCible);
		} catch (Exception e) {
			throw rethrow(new FileException(
					Messages.formatMessage(strings[373], fichier
					.toString(), fichierCible.toString()), e.getMessage()));
		}
	}

	/**
	 * A resource that StreamUtils.openStream cannot open gives an empty array rather than an
	 * error; only a read failure throws, with the message at index 388 and the resource path.
	 */
	public static byte[] readBytes(String resourcePath) {
		InputStream in = StreamUtils.openStream(resourcePath);
		try {
			if (in != null) {
				return StreamUtils.readBytes(in);
			}
			return new byte[0];
		} catch (IOException e) {
			throw rethrow(new FileException(Messages.formatMessage(strings[388], resourcePath), e.getMessage()));
		}
	}

	/**
	 * Trims the input and treats either '/' or '\\' as an existing terminator, so "a\\" stays as
	 * it is even where the separator is '/'; otherwise File.separator is appended, e.g. " /tmp "
	 * becomes "/tmp/" on Unix. Blank input gives "".
	 */
	public static final String withTrailingSeparator(String pathWithSeparator) {
		String s = pathWithSeparator.trim();
		if (s.equals("")) {
			return "";
		}
		final char sep = s.charAt(s.length() - 1);
		switch (sep) {
			case '/':
			case '\\':
				break;
			default:
				s = s + File.separator;
		}

		return s;
	}

	/**
	 * Trims the input and removes at most one trailing '/' or '\\', so "a//" gives "a/"; blank
	 * input gives "".
	 */
	public static final String withoutTrailingSeparator(String pathWithSeparator) {
		String s = pathWithSeparator.trim();
		if (s.equals("")) {
			return "";
		}
		int len = s.length();
		final char sep = s.charAt(len - 1);
		switch (sep) {
			default:
				break;
			case '/':
			case '\\':
				len--;
				s = s.substring(0, len);
		}

		return s;
	}

	/**
	 * A null path becomes "" and resolves to the application directory. A relative path ending in
	 * ':', such as "C:", gets a separator appended so it names that drive's root. A path that
	 * starts with exactly one separator goes under the computed root. Everything else goes under
	 * the application directory. On Unix a leading '/' already makes the path absolute, so the
	 * root branch is not reached there.
	 */
	public static File resolveFile(String path) {
		path = normalizePath(path);
		File fichier = new File(path);
		if (!fichier.isAbsolute()) {
			if ((!path.equals("")) && (path.lastIndexOf(':') == path.length() - 1)) {
				fichier = new File(path + File.separator);
			} else if ((path.indexOf(File.separator) == 0)
					&& (path.indexOf(File.separator, 1) != 1)) {
				fichier = new File(getRootDirectory(), path);
			} else {
				fichier = new File(getAppDirectory(), path);
			}
		}
		return fichier;
	}

	/**
	 * A malformed URL is logged under the table text at index 384 and gives null, so callers must
	 * check for null instead of catching an exception.
	 */
	public static final URL toUrl(String url) {
		URL url1;
		try {
			url1 = new URL(url);
		} catch (MalformedURLException e) {
			ErrorLog.log(strings[384], e);
			url1 = null;
		}
		return url1;
	}

	/**
	 * Directories give false; only an existing regular file at the resolved path counts.
	 */
	public static final boolean exists(String nomFichier) {
		File fichier = resolveFile(nomFichier);
		return (fichier.exists()) && (fichier.isFile());
	}

	/**
	 * Null becomes "" so later string calls never see null; the two replacements run one after the
	 * other and both map to File.separator.
	 */
	private static String normalizePath(String chemin) {
		String pathSep = File.separator;

		if (chemin != null) {
			chemin = StringUtils.replace(chemin, "", pathSep);
			chemin = StringUtils.replace(chemin, "", pathSep);
		} else {
			chemin = "";
		}
		return chemin;
	}

	private static File[] listMatchingFiles(String chemin) {
		chemin = normalizePath(chemin);

		StringTokenizer st = new StringTokenizer(chemin, File.separator);
		String filtre = "";
		while (st.hasMoreTokens()) {
			String tmp = st.nextToken();
			filtre = tmp.compareTo("") == 0 ? filtre : tmp;
		}
		if (filtre.compareTo("") != 0) {
			// lastIndexOf picks the final occurrence, so a filter text that also appears earlier
			// in the path still cuts at the last segment.
			String dossier = chemin.substring(0, chemin.lastIndexOf(filtre));
			File repertoire = resolveFile(dossier);
			if (!repertoire.exists()) {
				return null;
			}
			if (!repertoire.isDirectory()) {
				return null;
			}
			// Matching is done by RegexFilenameFilter built from the last segment; the listing
			// covers only this one directory and does not recurse.
			return repertoire.listFiles(new RegexFilenameFilter(filtre));
		}
		return null;
	}

	// Maps a lower-cased file extension to its MIME type, or "" when unknown.
	private static String mimeTypeForExtension(String extension) {
		String mimeType = "";
		extension = extension.toLowerCase();

		// The first and all later comparisons are against the dotted extension from
		// extractPathPart, as passed in by getMimeType.
		if (extension.equals(strings[366]))
			mimeType = strings[62];
		else if ((extension.equals(strings[369]))
				|| (extension.equals(strings[257])) || (extension.equals(strings[152])))
			mimeType = strings[131];
		else if (extension.equals(strings[259]))
			mimeType = strings[247];
		else if (extension.equals(strings[318]))
			mimeType = strings[176];
		else if (extension.equals(strings[217]))
			mimeType = strings[361];
		else if ((extension.equals(strings[308])) || (extension.equals(strings[217])))
			mimeType = strings[222];
		else if ((extension.equals(strings[334])) || (extension.equals(strings[154])))
			mimeType = strings[73];
		else if (extension.equals(strings[303]))
			mimeType = strings[133];
		else if (extension.equals(strings[129]))
			mimeType = strings[121];
		else if ((extension.equals(strings[128])) || (extension.equals(strings[363])))
			mimeType = strings[358];
		else if ((extension.equals(strings[46])) || (extension.equals(strings[246]))
				|| (extension.equals(strings[275]))
				|| (extension.equals(strings[81])))
			mimeType = strings[64];
		else if ((extension.equals(strings[61])) || (extension.equals(strings[78])))
			mimeType = strings[237];
		else if ((extension.equals(strings[191])) || (extension.equals(strings[164])))
			mimeType = strings[254];
		else if (extension.equals(strings[115]))
			mimeType = strings[144];
		else if (extension.equals(strings[143]))
			mimeType = strings[345];
		else if (extension.equals(strings[255]))
			mimeType = strings[169];
		else if (extension.equals(strings[186]))
			mimeType = strings[113];
		else if (extension.equals(strings[220]))
			mimeType = strings[225];
		else if (extension.equals(strings[290]))
			mimeType = strings[174];
		else if (extension.equals(strings[178]))
			mimeType = strings[102];
		else if (extension.equals(strings[177]))
			mimeType = strings[37];
		else if (extension.equals(strings[43]))
			mimeType = strings[305];
		else if ((extension.equals(strings[125])) || (extension.equals(strings[206])))
			mimeType = strings[71];
		else if (extension.equals(strings[132]))
			mimeType = strings[121];
		else if (extension.equals(strings[83]))
			mimeType = strings[209];
		else if (extension.equals(strings[323]))
			mimeType = strings[199];
		else if (extension.equals(strings[301]))
			mimeType = strings[139];
		else if (extension.equals(strings[316]))
			mimeType = strings[123];
		else if (extension.equals(strings[229]))
			mimeType = strings[130];
		else if ((extension.equals(strings[342])) || (extension.equals(strings[341])))
			mimeType = strings[67];
		else if (extension.equals(strings[360]))
			mimeType = strings[140];
		else if (extension.equals(strings[243]))
			mimeType = strings[58];
		else if ((extension.equals(strings[276])) || (extension.equals(strings[52])) || (extension.equals(strings[127]))
				|| (extension.equals(strings[251]))) {
			// Four extension keys share one MIME entry here; grouping alternatives with || keeps
			// them in a single branch.
			mimeType = strings[231];
		} else if (extension.equals(strings[77]))
			mimeType = strings[161];
		else if (extension.equals(strings[309]))
			mimeType = strings[72];
		else if (extension.equals(strings[287]))
			mimeType = strings[185];
		else if ((extension.equals(strings[223])) || (extension.equals(strings[96])))
			mimeType = strings[203];
		else if ((extension.equals(strings[317])) || (extension.equals(strings[101])))
			mimeType = strings[299];
		else if (extension.equals(strings[179]))
			mimeType = strings[201];
		else if (extension.equals(strings[148]))
			mimeType = strings[338];
		else if (extension.equals(strings[63]))
			mimeType = strings[161];
		else if (extension.equals(strings[108]))
			mimeType = strings[354];
		else if ((extension.equals(strings[69])) || (extension.equals(strings[315])))
			mimeType = strings[40];
		else if (extension.equals(strings[87]))
			mimeType = strings[44];
		else if (extension.equals(strings[213]))
			mimeType = strings[156];
		else if (extension.equals(strings[261]))
			mimeType = strings[53];
		else if (extension.equals(strings[84]))
			mimeType = strings[262];
		else if (extension.equals(strings[367]))
			mimeType = strings[239];
		else if (extension.equals(strings[295]))
			mimeType = strings[330];
		else if (extension.equals(strings[134]))
			mimeType = strings[80];
		else if (extension.equals(strings[322]))
			mimeType = strings[160];
		else if (extension.equals(strings[240]))
			mimeType = strings[173];
		else if (extension.equals(strings[45]))
			mimeType = strings[230];
		else if ((extension.equals(strings[136])) || (extension.equals(strings[141])) || (extension.equals(strings[135]))
				|| (extension.equals(strings[88])) || (extension.equals(strings[117])))
			mimeType = strings[279];
		else if ((extension.equals(strings[105])) || (extension.equals(strings[155])) || (extension.equals(strings[158]))
				|| (extension.equals(strings[157])) || (extension.equals(strings[245]))
				|| (extension.equals(strings[300])))
			mimeType = strings[82];
		else if (extension.equals(strings[327]))
			mimeType = strings[335];
		else if ((extension.equals(strings[313])) || (extension.equals(strings[311])) || (extension.equals(strings[103])))
			mimeType = strings[149];
		else if (extension.equals(strings[228]))
			mimeType = strings[252];
		else if (extension.equals(strings[307]))
			mimeType = strings[226];
		else if ((extension.equals(strings[65])) || (extension.equals(strings[116])))
			mimeType = strings[312];
		else if (extension.equals(strings[90]))
			mimeType = strings[50];
		else if (extension.equals(strings[280]))
			mimeType = strings[170];
		else if (extension.equals(strings[118]))
			mimeType = strings[212];
		else if ((extension.equals(strings[265])) || (extension.equals(strings[91])) || (extension.equals(strings[249]))
				|| (extension.equals(strings[34])))
			mimeType = strings[203];
		else if (extension.equals(strings[33]))
			mimeType = strings[351];
		else if (extension.equals(strings[273]))
			mimeType = strings[76];
		else if (extension.equals(strings[289]))
			mimeType = strings[216];
		else if (extension.equals(strings[268]))
			mimeType = strings[190];
		else if (extension.equals(strings[137]))
			mimeType = strings[282];
		else if (extension.equals(strings[264]))
			mimeType = strings[151];
		else if (extension.equals(strings[296]))
			mimeType = strings[310];
		else if (extension.equals(strings[356]))
			mimeType = strings[204];
		else if ((extension.equals(strings[293])) || (extension.equals(strings[346])) || (extension.equals(strings[159])))
			mimeType = strings[119];
		else if (extension.equals(strings[187]))
			mimeType = strings[163];
		else if (extension.equals(strings[321]))
			mimeType = strings[207];
		else if (extension.equals(strings[193]))
			mimeType = strings[272];
		else if (extension.equals(strings[328]))
			mimeType = strings[242];
		else if (extension.equals(strings[145]))
			mimeType = strings[114];
		else if (extension.equals(strings[145]))
			mimeType = strings[332];
		else if (extension.equals(strings[326]))
			mimeType = strings[339];
		else if (extension.equals(strings[110]))
			mimeType = strings[171];
		else if (extension.equals(strings[79]))
			mimeType = strings[99];
		else if (extension.equals(strings[365]))
			mimeType = strings[248];
		else if ((extension.equals(strings[51])) || (extension.equals(strings[298])) || (extension.equals(strings[200]))
				|| (extension.equals(strings[75])))
			mimeType = strings[236];
		else if (extension.equals(strings[314]))
			mimeType = strings[180];
		else if (extension.equals(strings[277]))
			mimeType = strings[165];
		else if (extension.equals(strings[329]))
			mimeType = strings[153];
		else if (extension.equals(strings[118]))
			mimeType = strings[368];
		else if ((extension.equals(strings[175])) || (extension.equals(strings[142])) || (extension.equals(strings[157])))
			mimeType = strings[150];
		else if ((extension.equals(strings[138])) || (extension.equals(strings[267])))
			mimeType = strings[343];
		else if (extension.equals(strings[107]) || extension.equals(strings[49]))
			mimeType = strings[168];
		else if (extension.equals(strings[205]))
			mimeType = strings[86];
		else if (extension.equals(strings[215]))
			mimeType = strings[348];
		else if (extension.equals(strings[189]))
			mimeType = strings[184];
		else if (extension.equals(strings[233]))
			mimeType = strings[48];
		else if (extension.equals(strings[253]))
			mimeType = strings[211];
		else if (extension.equals(strings[288]))
			mimeType = strings[258];
		else if (extension.equals(strings[196]))
			mimeType = strings[285];
		else if ((extension.equals(strings[349])) || (extension.equals(strings[331])))
			mimeType = strings[183];
		else if (extension.equals(strings[57]))
			mimeType = strings[336];
		else if (extension.equals(strings[111]))
			mimeType = strings[93];
		else if (extension.equals(strings[270]))
			mimeType = strings[70];
		else if ((extension.equals(strings[281])) || (extension.equals(strings[197])))
			mimeType = strings[284];
		else if (extension.equals(strings[325]))
			mimeType = strings[124];
		else if (extension.equals(strings[92]))
			mimeType = strings[39];
		else if (extension.equals(strings[94]))
			mimeType = strings[344];
		else if ((extension.equals(strings[219])) || (extension.equals(strings[74])) || (extension.equals(strings[97])))
			mimeType = strings[41];
		else if (extension.equals(strings[122]))
			mimeType = strings[292];
		else if (extension.equals(strings[42]))
			mimeType = strings[224];
		else if (extension.equals(strings[269]))
			mimeType = strings[297];
		else if (extension.equals(strings[269]))
			mimeType = strings[172];
		else if (extension.equals(strings[294]))
			mimeType = strings[218];
		else if ((extension.equals(strings[83])) || (extension.equals(strings[364])))
			mimeType = strings[320];
		else if (extension.equals(strings[100]))
			mimeType = strings[71];
		else if ((extension.equals(strings[120])) || (extension.equals(strings[333])) || (extension.equals(strings[353])))
			mimeType = strings[55];
		else if ((extension.equals(strings[198])) || (extension.equals(strings[192])))
			mimeType = strings[286];
		else if (extension.equals(strings[146]))
			mimeType = strings[68];
		else if (extension.equals(strings[146]))
			mimeType = strings[194];
		else if (extension.equals(strings[235]))
			mimeType = strings[274];
		else if (extension.equals(strings[47]))
			mimeType = strings[106];
		else if (extension.equals(strings[337]))
			mimeType = strings[56];
		else if (extension.equals(strings[357]))
			mimeType = strings[126];
		else if (extension.equals(strings[302]))
			mimeType = strings[208];
		else if (extension.equals(strings[95]))
			mimeType = strings[271];
		else if (extension.equals(strings[112]))
			mimeType = strings[355];
		else if (extension.equals(strings[188]))
			mimeType = strings[221];
		else if ((extension.equals(strings[54])) || (extension.equals(strings[214])))
			mimeType = strings[244];
		else if ((extension.equals(strings[304])) || (extension.equals(strings[227])) || (extension.equals(strings[166])))
			mimeType = strings[59];
		else if ((extension.equals(strings[182])) || (extension.equals(strings[359])))
			mimeType = strings[250];
		else if (extension.equals(strings[306]))
			mimeType = strings[260];
		else if ((extension.equals(strings[340])) || (extension.equals(strings[167])) || (extension.equals(strings[66]))
				|| (extension.equals(strings[283])) || (extension.equals(strings[147]))
				|| (extension.equals(strings[319])) || (extension.equals(strings[202]))
				|| (extension.equals(strings[362]))
				|| (extension.equals(strings[303])))
			mimeType = strings[133];
		else if (extension.equals(strings[350]))
			mimeType = strings[210];
		else if (extension.equals(strings[179]))
			mimeType = strings[162];
		else if ((extension.equals(strings[98])) || (extension.equals(strings[38])))
			mimeType = strings[278];
		else if (extension.equals(strings[195]))
			mimeType = strings[36];
		else if (extension.equals(strings[263]))
			mimeType = strings[370];
		else if (extension.equals(strings[256]))
			mimeType = strings[291];
		else if (extension.equals(strings[238]))
			mimeType = strings[181];
		else if (extension.equals(strings[234]))
			mimeType = strings[347];
		else if (extension.equals(strings[115]))
			mimeType = strings[109];
		else if (extension.equals(strings[324]))
			mimeType = strings[35];
		else if (extension.equals(strings[352]))
			mimeType = strings[104];
		else if (extension.equals(strings[60]))
			mimeType = strings[89];
		else if (extension.equals(strings[241]))
			mimeType = strings[266];
		else if (extension.equals(strings[232]))
			mimeType = strings[85];
		else if (extension.equals(strings[182])) {
			// This is the last branch; an extension that matches no branch keeps the initial "".
			mimeType = strings[85];
		}

		return mimeType;
	}

	// Prepares an encoded string literal for xorDecode.
	private static char[] toDecodableChars(String s) {
		// toCharArray returns a new array, so the in-place rewrite in xorDecode never touches the
		// string passed in. A single-character string gets an extra XOR with 110 here, so its one
		// char is XORed with both 110 and xorDecode's key for index 0; longer strings are returned
		// unchanged.
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 110;
		return chars;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Call sites infer T as RuntimeException, so the compiler accepts the call, and the erased
		// cast lets the original checked exception propagate unchanged. The method never returns
		// normally; its RuntimeException return type lets callers write "throw rethrow(...)",
		// which the compiler treats as ending that branch.
		throw (T) thrown;
	}

}
