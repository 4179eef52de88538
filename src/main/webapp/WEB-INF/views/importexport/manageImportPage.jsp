<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Import</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Import</h2>
<p>Download a template, fill one row per record below its header (dates as dd/MM/yyyy), then import the filled file.
Buildings, flats and ledgers are named as on their pages; master values (country, property types, member type, payment mode) are their ids.</p>
<table border="1">
<c:forTokens var="t" items="User,Society,Property,PropertyMember,SinkingRegister,InvestmentRegister,Receipt,Payment,MemberReceipt" delims=",">
	<tr>
		<td>${t}</td>
		<td><form method="post" action="${ctx}/ajaximportexport/download${t}ImportTemplate.htm"><button type="submit">Download the template</button></form></td>
		<td><form class="importForm" data-url="${ctx}/ajaximportexport/process${t == 'User' ? 'Users' : t}Import.htm">
			<input type="file" name="file" required="required" /> <button type="submit">Import</button> <span class="message"></span>
		</form></td>
	</tr>
</c:forTokens>
</table>
<script>
$(".importForm").submit(function(e) {
	e.preventDefault();
	var form = $(this), message = form.find(".message"), data = new FormData();
	data.append("file", form.find("input[name=file]")[0].files[0]);
	message.text("Importing ...");
	$.ajax({url: "${ctx}/ajaxcommon/startUpload.htm", type: "POST", data: data, processData: false, contentType: false, dataType: "json",
		success: function(result) {
			$.post(form.data("url"), {fileName: result.files[0].fileName}, function(answer) {
				message.text(answer.success ? "Imported." : "The import failed.");
			}, "json").fail(function() { message.text("The import failed."); });
		}});
});
</script>
</body>
</html>
