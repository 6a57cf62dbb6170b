{"variant": {"width": 320, "height": 480},
"views": [
 {"name": "panel2", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 120, "color": "#FFE1306C", "views": [
  {"name": "label1", "type": "Label", "left": 102, "top": 76, "width": 115, "height": 29, "textSize": 16, "textColor": "#FFFFFFFF", "text": "InstaDownloader"},
  {"name": "lblmenu", "type": "Label", "left": 282, "top": 76, "width": 28, "height": 28, "textSize": 18, "textColor": "#FFFFFFFF", "text": "Menu"},
  {"name": "updatewarning", "type": "Label", "left": 280, "top": 78, "width": 8, "height": 8, "color": "#FFFF0000", "visible": false},
  {"name": "imginsta", "type": "ImageView", "left": 10, "top": 76, "width": 28, "height": 28}
 ]},
 {"name": "panel1", "type": "Panel", "left": 48, "top": 168, "width": 224, "height": 45, "color": "#FFFFFFFF", "views": [
  {"name": "lblinstaimg", "type": "Label", "left": 0, "top": 6, "width": 32, "height": 32, "textSize": 16, "text": "@"},
  {"name": "ed_user", "type": "EditText", "left": 38, "top": 2, "width": 150, "height": 40, "textSize": 14, "text": ""},
  {"name": "lblpaste", "type": "Label", "left": 190, "top": 6, "width": 32, "height": 32, "textSize": 12, "textColor": "#FFE1306C", "text": "Paste"}
 ]},
 {"name": "panel4", "type": "Panel", "left": 104, "top": 245, "width": 112, "height": 38, "color": "#FFE1306C", "views": [
  {"name": "lbldownload", "type": "Label", "left": 3, "top": 3, "width": 106, "height": 32, "textSize": 14, "textColor": "#FFFFFFFF", "text": "Download"}
 ]},
 {"name": "pnlnative", "type": "Panel", "left": 0, "top": 313, "width": 320, "height": 67, "visible": false},
 {"name": "pnlad", "type": "Panel", "left": 0, "top": 330, "width": 320, "height": 50},
 {"name": "imgpersonalads", "type": "ImageView", "left": 0, "top": 330, "width": 320, "height": 50, "visible": false},
 {"name": "p", "type": "Panel", "left": 0, "top": 400, "width": 320, "height": 640, "color": "#FFFAFAFA", "views": [
  {"name": "lblline", "type": "Label", "left": 140, "top": 6, "width": 40, "height": 4, "color": "#FFCCCCCC"},
  {"name": "imgdownload", "type": "ImageView", "left": 34, "top": 23, "width": 38, "height": 51},
  {"name": "lbldltxt", "type": "Label", "left": 34, "top": 52, "width": 38, "height": 26, "textSize": 10, "text": "Files"},
  {"name": "imgotherapps", "type": "ImageView", "left": 104, "top": 23, "width": 38, "height": 51},
  {"name": "lblad", "type": "Label", "left": 104, "top": 52, "width": 38, "height": 26, "textSize": 10, "text": "Apps"},
  {"name": "lblrate", "type": "Label", "left": 174, "top": 23, "width": 38, "height": 51, "textSize": 16, "text": "*"},
  {"name": "lblratetxt", "type": "Label", "left": 174, "top": 52, "width": 38, "height": 26, "textSize": 10, "text": "Rate"},
  {"name": "lbllegend", "type": "Label", "left": 248, "top": 23, "width": 38, "height": 51, "textSize": 16, "text": "?"},
  {"name": "lblhelptxt", "type": "Label", "left": 248, "top": 52, "width": 38, "height": 26, "textSize": 10, "text": "Help"}
 ]},
 {"name": "lblnoitemfound", "type": "Label", "left": 90, "top": 273, "width": 140, "height": 30, "textSize": 14, "textColor": "#FF8E8E8E", "text": "Nothing found", "visible": false},
 {"name": "bgroot", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 480, "color": "#F0FFFFFF", "visible": false, "views": [
  {"name": "pnlroot", "type": "Panel", "left": 16, "top": 16, "width": 288, "height": 448},
  {"name": "filesname", "type": "Label", "left": 16, "top": 60, "width": 150, "height": 30, "textSize": 14, "text": ""},
  {"name": "lblfilenum", "type": "Label", "left": 170, "top": 60, "width": 24, "height": 30, "textSize": 14, "text": "0"},
  {"name": "lblimages", "type": "Label", "left": 182, "top": 60, "width": 38, "height": 38, "textSize": 10, "text": "Images"},
  {"name": "lblvideo", "type": "Label", "left": 224, "top": 60, "width": 38, "height": 38, "textSize": 10, "text": "Videos"},
  {"name": "lblprofile", "type": "Label", "left": 266, "top": 60, "width": 38, "height": 38, "textSize": 10, "text": "Profile"}
 ]},
 {"name": "lblanim", "type": "Label", "left": 0, "top": 0, "width": 320, "height": 480, "color": "#99000000", "textSize": 20, "textColor": "#FFFFFFFF", "text": "0%", "visible": false},
 {"name": "imageview2", "type": "ImageView", "left": 130, "top": 210, "width": 60, "height": 60, "visible": false}
]}
