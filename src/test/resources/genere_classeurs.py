# Makes the test workbooks of this folder with LibreOffice (UNO):
#   apt-get install libreoffice-calc-nogui python3-uno
#   /usr/bin/python3 genere_classeurs.py <folder>
# sujet.ods (teacher), simple.ods (merge over two rows, two custom properties), eleves/a_correct.ods, b_faux.ods (wrong values, other chart
# title, no workbook-level name, tracked changes with a paste), c_sans_sujet.ods (no "sujet" property).
# sujet_marque.xml is "-write sujet.ods" marked by hand (the ‽N values, evaluer="true", a modification).
import uno, sys, time, os, subprocess
from com.sun.star.beans import PropertyValue
from com.sun.star.awt import Rectangle
from com.sun.star.table import CellRangeAddress, CellAddress
OUT = sys.argv[1]
p = subprocess.Popen(["soffice","--headless","--invisible","--norestore","--nologo",
    "--accept=socket,host=localhost,port=2002;urp;"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
local = uno.getComponentContext()
res = local.ServiceManager.createInstanceWithContext("com.sun.star.bridge.UnoUrlResolver", local)
for i in range(60):
    try:
        ctx = res.resolve("uno:socket,host=localhost,port=2002;urp;StarOffice.ComponentContext"); break
    except Exception: time.sleep(1)
smgr = ctx.ServiceManager
desktop = smgr.createInstanceWithContext("com.sun.star.frame.Desktop", ctx)
def pv(n,v):
    x=PropertyValue(); x.Name=n; x.Value=v; return x
def new():
    return desktop.loadComponentFromURL("private:factory/scalc","_blank",0,(pv("Hidden",True),))
def save(doc,name):
    doc.storeToURL(uno.systemPathToFileUrl(os.path.join(OUT,name)),(pv("FilterName","calc8"),))
    doc.close(True)

def classeur(sujet=True, faux=False, titre="Ventes 2025", historique=False, simple=False):
    doc = new()
    doc.DocumentProperties.Author = "Eleve" if faux else "Prof"
    if sujet:
        doc.DocumentProperties.UserDefinedProperties.addProperty("sujet", 0, "TP tableur 1")
    sh = doc.Sheets.getByIndex(0); sh.Name = "Ventes"
    if simple:
        sh.getCellByPosition(0,0).String="A"; sh.getCellByPosition(1,0).String="B"; sh.getCellByPosition(2,0).Value=3
        # deux propriétés, sujet en second ; B2:C3 fusionnées, puis des cellules vides répétées avant C4
        props = doc.DocumentProperties.UserDefinedProperties
        props.addProperty("classe", 0, "3A"); props.addProperty("sujet", 0, "TP tableur 2")
        sh.getCellRangeByName("B2").String = "Fusion"; sh.getCellRangeByName("B2:C3").merge(True)
        sh.getCellRangeByName("D3").String = "d"; sh.getCellRangeByName("C4").String = "x"
        return doc
    doc.Sheets.insertNewByName("Notes", 1)
    sh2 = doc.Sheets.getByName("Notes")
    sh2.getCellByPosition(0,0).String = "Nom"; sh2.getCellByPosition(1,0).String = "Note"
    for (c,r,t) in [(0,0,"Produit"),(1,0,"Prix"),(0,1,"Pomme"),(0,2,"Poire"),(0,3,"Totaux" if faux else "Total")]:
        sh.getCellByPosition(c,r).String = t
    sh.getCellByPosition(1,1).Value = 9.99 if faux else 1.5
    sh.getCellByPosition(1,2).Value = 2.25
    sh.getCellByPosition(1,3).Formula = "=SUM(B2:B3)"
    for c in (0,1):
        sh.getCellByPosition(c,0).CharWeight = 150
    sh.getCellByPosition(1,0).CellBackColor = 0xFFFF00
    nf = doc.NumberFormats
    loc = uno.createUnoStruct("com.sun.star.lang.Locale")
    k = nf.queryKey("0.000", loc, False)
    if k == -1: k = nf.addNew("0.000", loc)
    sh.getCellRangeByName("B4").NumberFormat = k
    sh.getCellRangeByName("D1").String = "Fusion"
    sh.getCellRangeByName("D1:E1").merge(True)
    v = sh.getCellRangeByName("C2").Validation
    from com.sun.star.sheet.ValidationType import WHOLE
    from com.sun.star.sheet.ConditionOperator import BETWEEN
    v.Type = WHOLE; v.setOperator(BETWEEN); v.setFormula1("1"); v.setFormula2("10")
    v.ShowInputMessage = True; v.InputTitle = "Aide"; v.InputMessage = "Un entier de 1 à 10"
    sh.getCellRangeByName("C2").Validation = v
    ca = CellAddress(); ca.Sheet = 0; ca.Column = 0; ca.Row = 0
    if not faux:
        doc.NamedRanges.addNewByName("Prix", "$Ventes.$B$2:$B$3", ca, 0)
    sh.NamedRanges.addNewByName("Total", "$Ventes.$B$4", ca, 0)
    rng = CellRangeAddress(); rng.Sheet=0; rng.StartColumn=0; rng.StartRow=0; rng.EndColumn=1; rng.EndRow=2
    rect = Rectangle(); rect.X=1000; rect.Y=3000; rect.Width=8000; rect.Height=5000
    sh.Charts.addNewByName("Object 1", rect, (rng,), True, True)
    ch = sh.Charts.getByName("Object 1").EmbeddedObject
    ch.HasMainTitle = True; ch.Title.String = titre
    if historique:
        doc.RecordChanges = True
        sh.getCellByPosition(0,1).String = "Pommes"
        time.sleep(1.2)
        # un collage : plusieurs cellules changées d'un coup
        sh.getCellRangeByName("A6:B7").setDataArray((("x", 1.0), ("y", 2.0)))
    return doc

try:
    save(classeur(), "sujet.ods")
    save(classeur(simple=True, sujet=False), "simple.ods")
    os.makedirs(os.path.join(OUT,"eleves"), exist_ok=True)
    save(classeur(), "eleves/a_correct.ods")
    save(classeur(faux=True, titre="Autre titre", historique=True), "eleves/b_faux.ods")
    save(classeur(sujet=False), "eleves/c_sans_sujet.ods")
finally:
    try: desktop.terminate()
    except Exception: pass
    p.wait(timeout=30)
